/*
 * Lets the main screen open only when a token is saved, and otherwise holds two tab fragments in
 * one container. Both tabs are added once and switched by show and hide, so each keeps its view
 * and loaded data while the user moves between them. The avatar and settings labels open their own
 * screens on top.
 */
package swb.jqp.ab;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenlero.majiabao.R;
import com.zenlero.majiabao.fragment.VestHomeFragment;
import com.zenlero.majiabao.login.activity.VestLoginActivity;
import com.zenlero.majiabao.mine.activity.VestSelectAvatarActivity;
import com.zenlero.majiabao.mine.activity.VestSettingActivity;
import com.zenlero.majiabao.nearby.fragment.VestNearbyFragment;

import cn.zenlero.kqohx.SpHelper;

/**
 * The launcher: without a saved login it opens the login screen; else it shows the home and
 * nearby tabs and opens avatar choice and settings.
 */
public class KL extends Activity implements View.OnClickListener {

    private final Fragment homeFragment = new VestHomeFragment();
    private final Fragment nearbyFragment = new VestNearbyFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made afresh each time, so no saved fragments are restored beside them.
        super.onCreate(null);
        // Only the presence of a token is checked. With none saved, this screen closes at once and
        // the login screen takes its place.
        if (TextUtils.isEmpty(SpHelper.getInstance().getString("user_token", ""))) {
            startActivity(new Intent(this, VestLoginActivity.class));
            finish();
            // Returning here keeps the code below from looking up views in a screen that never set
            // its layout.
            return;
        }
        setContentView(R.layout.activity_main_vest);
        findViewById(R.id.tv_tab_home).setOnClickListener(this);
        findViewById(R.id.tv_tab_nearby).setOnClickListener(this);
        findViewById(R.id.tv_avatar).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
        // Both tabs go into fl_content in one transaction with nearby hidden, so home shows first
        // and switching never adds a fragment twice.
        getFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, nearbyFragment)
                .hide(nearbyFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_avatar) {
            startActivity(new Intent(this, VestSelectAvatarActivity.class));
        } else if (id == R.id.tv_setting) {
            startActivity(new Intent(this, VestSettingActivity.class));
        } else {
            // Every other id, which means the nearby tab, counts as nearby; the chosen tab is
            // shown and the other is hidden in one commit.
            boolean home = id == R.id.tv_tab_home;
            getFragmentManager().beginTransaction()
                    .show(home ? homeFragment : nearbyFragment)
                    .hide(home ? nearbyFragment : homeFragment)
                    .commit();
        }
    }
}
