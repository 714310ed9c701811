/*
 * Declares a nested callback interface for reporting a clicked position, a flag and an id, and for
 * returning a tag string.
 */
package com.lorranor.live.thr.view;

public class ClickListener {
    /**
     * 接口点击事件
     */
    public interface CheckInterface {
        public void clickGroup(int position, boolean flag, String normalId);
        public String setTag(int Lastposition, boolean editIsDel, String goodId);
    }
}
