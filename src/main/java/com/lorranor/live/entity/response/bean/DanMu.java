/*
 * Carries one on-screen message: the sender's id and name, the text, a level kept as a String and
 * a ready-made avatar Drawable. All fields are public and can be changed after construction.
 */
package com.lorranor.live.entity.response.bean;

import android.graphics.drawable.Drawable;

public class DanMu {


    public String userId;
    public String userName;
    public String content;
    public String level;
    public Drawable avatarDrawable;



    /**
     * Assigns each argument to its field; the no-argument constructor leaves all five fields null.
     */
    public DanMu(String userId ,String userName,String content,String level , Drawable drawable){
        this.userId = userId;
        this.userName = userName;
        this.level = level;
        this.content = content;
        avatarDrawable = drawable;
    }

    public DanMu(){

    }


}
