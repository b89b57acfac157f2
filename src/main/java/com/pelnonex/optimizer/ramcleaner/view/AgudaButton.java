/*
 * A Button that loads one of four bundled Aguda fonts from assets, chosen by the fontIndex XML
 * attribute, and can turn on marquee scrolling by selecting itself. Only the constructors that
 * receive attributes apply a font.
 */
package com.pelnonex.optimizer.ramcleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.Arrays;
import java.util.List;

public class AgudaButton extends Button {

    private List<String> fontPaths = Arrays.asList(
            "fonts/aguda_black.otf",
            "fonts/aguda_light.otf",
            "fonts/aguda_bold.otf",
            "fonts/aguda_regular.otf");

    public AgudaButton(Context context) {
        super(context);
    }

    public AgudaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public AgudaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AgudaButton, 0, 0);
        try {
            int fontType = ta.getInteger(R.styleable.AgudaButton_fontIndex, 0);
            // fontIndex defaults to 0 (black) and 3 gives regular. Any value outside 0 to 3 throws
            // IndexOutOfBoundsException, which is caught and leaves the default typeface. The
            // TypedArray is recycled in finally on every path.
            super.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(fontType)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ta.recycle();
        }
    }

    public void activateMarquee() {
        // A TextView runs its marquee only while the view is selected.
        setSelected(true);
    }

    public void setTextWithMarquee(CharSequence text) {
        super.setText(text);
        activateMarquee();
    }
}
