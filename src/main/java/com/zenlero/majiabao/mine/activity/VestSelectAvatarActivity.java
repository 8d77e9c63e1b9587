/*
 * Shows a four-column grid of avatar image URLs fetched from the server and lets the user pick one
 * as their profile picture. initData sets up the adapter and grid, starts the fetch, then attaches
 * the listeners, and pull-to-refresh repeats the same fetch. Tapping a cell posts that URL to the
 * user-update endpoint. On code "0" the returned user info is saved locally, an integer event is
 * posted on the default EventBus and the screen closes; otherwise the server message is shown as a
 * toast.
 */
package com.zenlero.majiabao.mine.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zenlero.kqohx.BaseQuickAdapter;
import cn.zenlero.kqohx.GridSpacingItemDecoration;
import cn.zenlero.kqohx.HttpClient;
import cn.zenlero.kqohx.JsonParser;
import cn.zenlero.kqohx.OnRefreshListener;
import cn.zenlero.kqohx.RefreshLayout;
import cn.zenlero.kqohx.RequestCallback;
import cn.zenlero.kqohx.TypeToken;

import com.zenlero.majiabao.common.base.BaseActivity;
import com.zenlero.majiabao.common.base.BaseBean;
import com.zenlero.majiabao.common.bean.UserInfoBean;
import com.zenlero.majiabao.common.utils.DpPxConversion;
import com.zenlero.majiabao.common.utils.UserInfoUtils;
import com.zenlero.majiabao.mine.R;
import com.zenlero.majiabao.mine.adapter.AvatarAdapter;
import com.zenlero.majiabao.mine.bean.UserAvatarBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VestSelectAvatarActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView rvPhoto;
    private AvatarAdapter avatarAdapter;
    ImageView img_select_back;
    SmartRefreshLayout refreshLayout;
    @Override
    public int initContentView() {
        return R.layout.activity_select_avatar_vest;
    }

    @Override
    public void initView() {
        super.initView();
        img_select_back = findViewById(R.id.img_select_back);
        img_select_back.setOnClickListener(this);
        rvPhoto = findViewById(R.id.rv_photo);
        refreshLayout = findViewById(R.id.refreshLayout);

    }

    @Override
    public void initData() {
        super.initData();
        avatarAdapter = new AvatarAdapter();
        avatarAdapter.bindToRecyclerView(rvPhoto);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        // Uses the same column count of 4 as the GridLayoutManager, with a 6dp gap converted to
        // pixels for the device's density.
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DpPxConversion.getInstance().dp2px(this, 6), true,0));
        rvPhoto.setAdapter(avatarAdapter);
        getAvatarList();
        // Must run after avatarAdapter is assigned above, because it registers a click listener on
        // it; calling it earlier would throw on a null adapter.
        initListener();
    }

    public void initListener(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        avatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rejects a tap whose position is outside the data; for example, with 3 avatars,
                // position 3 fails size()>position and no request is sent.
                if (adapter!=null && adapter.getData().size()>0 && adapter.getData().size()>position){
                    // The cast holds because the adapter's data is only ever the List<String> set
                    // in getAvatarList.
                    String url = (String) adapter.getData().get(position);
                    //请求头像修改的接口
                    updateUserInfo(url);
                }
            }
        });
    }

    private void updateUserInfo(String url) {
        HashMap<String,String> params = new HashMap<>();
        params.put("avatar",url);
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                Type type = new TypeToken<BaseBean<UserInfoBean>>(){}.getType();
                BaseBean<UserInfoBean> baseBean = new JsonParser().fromJson((String) o,type);
                // Putting the "0" constant first keeps a null code from throwing and treats it as
                // a failure.
                if ("0".equals(baseBean.getCode())){
                    UserInfoBean userInfoBean = baseBean.getData();
                    UserInfoUtils.getInstance().saveUserInfo(userInfoBean);
                    EventBus.getDefault().post(147258369);
                    // Closes the screen only on success; on a failure code the toast shows and the
                    // grid stays open for another pick.
                    finish();
                }else{
                    Toast.makeText(VestSelectAvatarActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Object o) {

            }
        },"post",params,"api/User.Info/update");
    }

    private void refresh() {
        getAvatarList();
    }

    private void getAvatarList(){
        // Both callbacks hide this dialog and call finishRefresh, so the spinner and the pull
        // indicator stop whether the request succeeds or fails.
        showLoadingDialog();
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                finishRefresh();
                Type type = new TypeToken<BaseBean<UserAvatarBean>>(){}.getType();
                BaseBean<UserAvatarBean> baseBean = new JsonParser().fromJson((String) o,type);
                if (baseBean.getCode().equals("0")){
                    UserAvatarBean userAvatarBean = baseBean.getData();
                    List<String> list = userAvatarBean.getList();
                    // A null or empty list leaves the grid as it was, so a refresh that returns
                    // nothing keeps the avatars already shown.
                    if (list!=null &&list.size()>0){
                        avatarAdapter.setNewData(list);
                    }
                }
            }

            @Override
            public void onFail(Object o) {
                hideLoadingDialog();
                finishRefresh();
            }
        },"post",initParams(),"api/Third.Moments/getAvatars");

    }

    private void finishRefresh() {
        // Ends the pull-to-refresh animation after a 1000 ms delay rather than at once.
        refreshLayout.finishRefresh(1000);
    }


    private HashMap<String, String> initParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Every fetch sends these same fixed values, so a refresh requests the same first batch
        // rather than paging forward.
        hashMap.put("_request_id","0");
        hashMap.put("_rows","20");
        return hashMap;
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so any click here closes the
        // screen.
        finish();
    }
}
