/*
 * Hosts a full-screen web page inside a WebView and turns one kind of in-page link into a native
 * dialog. initView inflates the layout and finds the WebView. initData then configures it and
 * loads a configured home URL, passing the stored user id and token in the query string. When the
 * page navigates to an "open?id=" link, the id is sent to the moments endpoint, and the first
 * returned item is shown in the shared dialog.
 */
package com.zenlero.majiabao.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zenlero.kqohx.ConfigHelper;
import cn.zenlero.kqohx.HttpClient;
import cn.zenlero.kqohx.JsonParser;
import cn.zenlero.kqohx.RequestCallback;
import cn.zenlero.kqohx.SpHelper;
import cn.zenlero.kqohx.TypeToken;

import com.zenlero.majiabao.R;
import com.zenlero.majiabao.common.base.BaseBean;
import com.zenlero.majiabao.common.base.BaseFragment;
import com.zenlero.majiabao.common.bean.MomentsListBean;
import com.zenlero.majiabao.common.view.VestBaseDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class VestHomeFragment extends BaseFragment implements View.OnClickListener{

    View view;

    WebView wv_game_vest;

    /**
     * Created in initData and used from the request callback, so initData must run before any
     * intercepted link can show it.
     */
    private VestBaseDialog dialog;

    @Override
    protected View initView() {
        view = View.inflate(getActivity(), R.layout.fragment_home_vest, null);
        wv_game_vest = view.findViewById(R.id.wv_game_vest);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    protected void initData() {
        // An empty string stands in when a key was never stored; the value is still appended to
        // the URL below.
        String uid = SpHelper.getInstance().getString("user_uid", "");
        String token = SpHelper.getInstance().getString("user_token", "");

        dialog = new VestBaseDialog(getActivity());

        wv_game_vest.getSettings().setJavaScriptEnabled(true);
        wv_game_vest.getSettings().setUseWideViewPort(false);
        wv_game_vest.getSettings().setLoadsImagesAutomatically(true);
        wv_game_vest.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不允许混合内容（HTTPS 页面不加载 HTTP 资源）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_game_vest.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wv_game_vest.getSettings().setAppCacheEnabled(true);
        wv_game_vest.getSettings().setDomStorageEnabled(true);
        // The final URL is the configured base followed by fixed flags, uid, token, os and the
        // package name as bundle_id.
        wv_game_vest.loadUrl(ConfigHelper.getInstance().getString("home_game_url", "") + "?isDebug=0&uid=" + uid +"&token="+token+"&os=android&normal=0&bundle_id="+getActivity().getPackageName());
        wv_game_vest.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.contains("meiliao://playfly/open?id=")){
                    String momentId = url.substring(url.indexOf("open?id=") +8);
                    Log.e("TAg","momentId" + momentId);
                    getListMoments(momentId);
                }else{
                    // Every other URL is loaded into this same WebView. Returning true below stops
                    // the WebView from handling the navigation itself, so pages stay inside this
                    // fragment.
                    view.loadUrl(url);
                }
                return true;
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown and must not be touched by any
        // later callback.
        wv_game_vest.destroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add:
                String user_avator = SpHelper.getInstance().getString("user_avator","");

                break;
        }
    }

    /*
  根据动态 id 获取马甲圈动态，并弹窗显示第一条
   */
    private void getListMoments(String momentsId) {
        // The request body carries only the moment id taken from the intercepted link.
        HashMap<String, String> isMap = new HashMap<>();
        isMap.put("moments_id", momentsId);
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                Type type = new TypeToken<BaseBean<MomentsListBean>>() {
                }.getType();
                BaseBean<MomentsListBean> vestBaseBean = new JsonParser().fromJson((String) object, type);
                // Only the response code "0" is acted on. A null or empty list shows nothing, and
                // when there are several items only index 0 is displayed.
                if (vestBaseBean.getCode().equals("0")) {
                    List<MomentsListBean.ListBean> beanList = vestBaseBean.getData().getList();
                    if(beanList != null && beanList.size() > 0){
                        dialog.showInfoDialog(beanList.get(0));
                    }

                }
            }

            @Override
            public void onFail(Object object) {

            }
        }, "post", isMap, "api/Third.Moments/listMoments");
    }



}
