/*
 * A TextView that applies one of four Aguda asset fonts by its fontIndex attribute and can start
 * selected through marqueeSelected, which lets marquee text scroll. The one-argument constructor
 * skips both.
 */
package com.pelnonex.optimizer.ramcleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.Arrays;
import java.util.List;

public class AgudaTextView extends TextView {

    private List<String> fontPaths = Arrays.asList(
            "fonts/aguda_black.otf",
            "fonts/aguda_light.otf",
            "fonts/aguda_bold.otf",
            "fonts/aguda_regular.otf");

    public AgudaTextView(Context context) {
        super(context);
    }

    public AgudaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public AgudaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AgudaTextView, 0, 0);
        try {
            int fontType = ta.getInteger(R.styleable.AgudaTextView_fontIndex, 0);
            // Selection is applied before the font lookup, so an out-of-range fontIndex such as 4
            // still leaves marqueeSelected in effect, even though the typeface step throws and is
            // only logged.
            setSelected(ta.getBoolean(R.styleable.AgudaTextView_marqueeSelected, false));
            super.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(fontType)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ta.recycle();
        }
    }

    public void activateMarquee() {
        // Selecting the view is what starts marquee scrolling, and setTextWithMarquee does this
        // after replacing the text.
        setSelected(true);
    }

    public void setTextWithMarquee(CharSequence text) {
        super.setText(text);
        activateMarquee();
    }
}
