/*
 * The ViewPager of the local media screen (activity_local_history), holding the picture, video
 * and download pages.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
