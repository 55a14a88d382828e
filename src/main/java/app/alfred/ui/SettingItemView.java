/*
 * Base row view for settings screens. The constructor reads styled attributes, asks the subclass
 * to inflate its layout and assign the child views, then applies the background, head icon, title
 * and description from those attributes. Subclasses may leave head, title, description or tail
 * null, and the setters skip a missing view. The setters also swallow failures, so a bad resource
 * id leaves the row unchanged instead of throwing.
 */
package app.alfred.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.home.R;


public abstract
class SettingItemView extends ConstraintLayout{

    public final boolean enableHead;
    public final boolean enableTail;

    public ConstraintLayout container;

    public TextView title;

    public TextView description;

    public View head;
    public View tail;

    public
    SettingItemView(Context context,AttributeSet attrs){
        super(context,attrs);

        //读取属性
        TypedArray ta=context.obtainStyledAttributes(attrs,R.styleable.SettingItemView);

        // Attribute indices are positions in R.styleable.SettingItemView: 0 is the background, 1
        // and 10 are the head and tail flags, 2 to 5 are comment and description text and colours,
        // 6 and 7 are the head and tail drawables, and 8 and 9 are the title text and colour.
        enableHead=ta.getBoolean(1,false);
        enableTail=ta.getBoolean(10,false);

        int backgroundColor = ta.getColor(0, getResources().getColor(R.color.afBackgroundPrimary));

        Drawable headDrawable=ta.getDrawable(6);
        String titleText=ta.getString(8);
        int titleColor = ta.getColor(9, getResources().getColor(R.color.afTextPrimary));
        String commentText=ta.getString(2);
        int commentColor = ta.getColor(3, getResources().getColor(R.color.afTextPrimary));
        String descriptionText=ta.getString(4);
        int descriptionColor = ta.getColor(5, getResources().getColor(R.color.afTextPrimary));

        Drawable tailDrawable=ta.getDrawable(7);

        // recycle returns the TypedArray for reuse, so every attribute read must happen before
        // this line.
        ta.recycle();

        //加载内容视图
        inflateLayout(context);

        //重设内容
        container.setBackgroundColor(backgroundColor);

        if(head!=null){
            // Without a head drawable attribute the head is GONE, so it takes no space in the row.
            if(headDrawable==null){
                head.setVisibility(GONE);
            }
            else{
                head.setBackground(headDrawable);
                head.setVisibility(VISIBLE);
            }
        }

        if(title!=null){
            title.setText(titleText);
            title.setTextColor(titleColor);
        }

        if(description!=null){
            description.setText(descriptionText);
            description.setTextColor(descriptionColor);
        }

        if(tail!=null){
            // Unlike head, tail is never hidden. A missing attribute sets a null background, which
            // clears whatever the layout gave it.
            tail.setBackground(tailDrawable);
        }
    }

    public abstract void inflateLayout(Context context);

    //--------------------------------------------------------------

    public TextView getTitle(){
        return title;
    }

    public TextView getDescription(){
        return description;
    }

    public TextView getComment(){
        return null;
    }

    public View getHead(){
        return head;
    }

    public View getTail(){
        return tail;
    }

    public void setTitle(String text){
        try{
            if(title!=null){
                title.setText(text);
            }
        }catch(Exception e){
            //Do nothing
        }
    }

    public void setDescription(String text){
            try{
            if(description!=null){
                description.setText(text);
            }
        }catch(Exception e){
            //Do nothing
        }
    }

    public void setComment(String text){
        //Stub!
    }

    public void setTitleColor(int color){
        try{
            if(title!=null){
                title.setTextColor(color);
            }
        }catch(Exception e){
            //Do nothing
        }
    }

    public void setDescriptionColor(int color){
        try{
            if(description!=null){
                description.setTextColor(color);
            }
        }catch(Exception e){
            //Do nothing
        }
    }

    public void setCommentColor(int color){
        //Stub!
    }

    public void setHead(int resId){
        try{
            if(head!=null){
                // getDrawable throws NotFoundException for an unknown id; it is caught, and the
                // head stays as it was.
                Drawable drawable=getResources().getDrawable(resId);
                head.setBackground(drawable);
                // Made visible because the constructor hides the head when no drawable attribute
                // was given.
                head.setVisibility(VISIBLE);
            }
        }catch(Resources.NotFoundException e){
            //Do nothing
        }
    }

    public void setTail(int resId){
        try{
            if(tail!=null){
                Drawable drawable=getResources().getDrawable(resId);
                tail.setBackground(drawable);
            }
        }catch(Resources.NotFoundException e){
            //Do nothing
        }
    }

    public void setTitle(int resId){
        try{
            if(title!=null){
                title.setText(resId);
            }
        }catch(Exception e){
            //Do nothing
        }
    }

    public void setDescription(int resId){
        try{
            if(description!=null){
                description.setText(resId);
            }
        }catch(Exception e){
            //Do nothing
        }
    }

    public void setComment(int resId){
        //Stub!
    }

}
