/*
 * A score held as a string, set only reflectively, since the class has no setters or constructor
 * arguments.
 */
package com.lorranor.live.entity;

public class CreditNumBean {
    private String score;

    public String getScore() {
        return score;
    }
}
