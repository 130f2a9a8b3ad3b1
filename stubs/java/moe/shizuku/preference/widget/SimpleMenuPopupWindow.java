// Stand-in for RikkaW's MaterialPreference simple menu (moe.shizuku.preference.widget), which no
// registry serves: SimpleMenuPopupWindow, a popup list of entries that reports the chosen index.
package moe.shizuku.preference.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A Material "simple menu": the entries pop up over the anchor, the selected entry highlighted
 * and placed over the anchor where there is room. A tap reports the entry's index and closes it.
 */
public class SimpleMenuPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onClick(int i);
    }

    private static final int SELECTED_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    private final Context mContext;
    private CharSequence[] mEntries = new CharSequence[0];
    private int mSelectedIndex = -1;
    private OnItemClickListener mListener;

    public SimpleMenuPopupWindow(Context context) {
        super(context);
        mContext = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(dp(8));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public void setEntries(CharSequence[] entries) {
        mEntries = entries == null ? new CharSequence[0] : entries;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * @param anchor      the view the menu opens over
     * @param container   the view whose bounds the menu stays inside
     * @param extraMargin horizontal offset from the container's left edge
     */
    public void show(View anchor, View container, int extraMargin) {
        int itemHeight = dp(48);
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, dp(8), 0, dp(8));
        for (int i = 0; i < mEntries.length; i++) {
            final int index = i;
            TextView item = new TextView(mContext);
            item.setText(mEntries[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(Color.rgb(0x21, 0x21, 0x21));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(16), 0, dp(16), 0);
            item.setMinWidth(dp(112));
            if (i == mSelectedIndex) {
                item.setBackgroundColor(SELECTED_COLOR);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onClick(index);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        ScrollView scroll = new ScrollView(mContext);
        scroll.addView(list);
        setContentView(scroll);

        int[] containerLoc = new int[2];
        container.getLocationInWindow(containerLoc);
        int[] anchorLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        int maxHeight = Math.max(container.getHeight(), itemHeight);
        int height = Math.min(mEntries.length * itemHeight + dp(16), maxHeight);
        int width = Math.max(Math.min(dp(280), container.getWidth() - extraMargin), dp(112));
        setWidth(width);
        setHeight(height);

        int selected = Math.max(mSelectedIndex, 0);
        int y = anchorLoc[1] + (anchor.getHeight() - itemHeight) / 2 - dp(8) - selected * itemHeight;
        int top = containerLoc[1];
        int bottom = containerLoc[1] + container.getHeight();
        y = Math.max(top, Math.min(y, bottom - height));
        showAtLocation(container, Gravity.TOP | Gravity.START, containerLoc[0] + extraMargin, y);
    }
}
