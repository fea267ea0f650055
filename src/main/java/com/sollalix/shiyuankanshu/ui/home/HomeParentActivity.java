package com.sollalix.shiyuankanshu.ui.home;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.R;

/**
 * Base of the home screen: owns its top bar and the drop-down menu that "更多" opens, and hands
 * their clicks to the screen, a View.OnClickListener.
 */
public class HomeParentActivity extends FragmentActivity {

    private static final int[] CLICK_IDS = {R.id.tvGoWelfare, R.id.tvSearchBooks, R.id.tvMoreOption,
            R.id.open_message, R.id.rl_user_name, R.id.contact_us, R.id.set_top_layout, R.id.switch_theme,
            R.id.change_phone_wifi, R.id.btn_text_book, R.id.btn_book_record_sync};

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        final View.OnClickListener screen = (View.OnClickListener) this;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "更多" opens or closes the menu; any other top-bar or menu click closes it.
                View menu = findViewById(R.id.home_menu);
                boolean open = view.getId() == R.id.tvMoreOption && menu.getVisibility() != View.VISIBLE;
                menu.setVisibility(open ? View.VISIBLE : View.GONE);
                screen.onClick(view);
            }
        };
        for (int id : CLICK_IDS) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /** Shows the title and a clickable icon. */
    public void setTopBar(String title, int iconRes, View.OnClickListener listener) {
        ((TextView) findViewById(R.id.top_bar_title)).setText(title);
        ImageView icon = (ImageView) findViewById(R.id.top_bar_icon);
        icon.setImageResource(iconRes);
        icon.setOnClickListener(listener);
        icon.setVisibility(View.VISIBLE);
        findViewById(R.id.top_bar_action).setVisibility(View.GONE);
    }

    /** Shows the title and a clickable action text in place of the icon. */
    public void setTopBar(String title, String actionText, View.OnClickListener listener) {
        ((TextView) findViewById(R.id.top_bar_title)).setText(title);
        TextView action = (TextView) findViewById(R.id.top_bar_action);
        action.setText(actionText);
        action.setOnClickListener(listener);
        action.setVisibility(View.VISIBLE);
        findViewById(R.id.top_bar_icon).setVisibility(View.GONE);
    }
}
