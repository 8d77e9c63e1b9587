/*
 * Builds a screen with two image carousels and two user lists, each filled by its own server
 * request. initView finds the views, builds the two page creators whose click listeners find the
 * tapped page by its position tag, and requests both carousels; initData needs initView to have
 * run first, because it wires the RecyclerViews that initView found. Each carousel hides itself on
 * a failed request, a non-"0" code or an empty list. Tapping a carousel page reports the tap to
 * the server and opens the returned URL in a browser. Tapping a list row opens that person's
 * profile, and tapping its chat icon opens a chat screen.
 */
package com.zenlero.majiabao.nearby.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zenlero.kqohx.ImageLoader;
import cn.zenlero.kqohx.BaseQuickAdapter;
import cn.zenlero.kqohx.HttpClient;
import cn.zenlero.kqohx.RequestCallback;
import cn.zenlero.kqohx.JsonParser;
import cn.zenlero.kqohx.TypeToken;
import cn.zenlero.kqohx.BannerViewCreator;

import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.zenlero.majiabao.common.base.BaseBean;
import com.zenlero.majiabao.common.base.BaseFragment;
import com.zenlero.majiabao.common.base.BaseListBean;
import com.zenlero.majiabao.nearby.R;
import com.zenlero.majiabao.nearby.activity.VestPersonDataActivity;
import com.zenlero.majiabao.nearby.adapter.AutherRecommendAdapter;
import com.zenlero.majiabao.nearby.adapter.NearbyAllAdapter;
import com.zenlero.majiabao.nearby.bean.NearbyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VestNearbyFragment extends BaseFragment implements View.OnClickListener {
    private AutherRecommendAdapter autherRecommendAdapter;
    private NearbyAllAdapter nearbyAllAdapter;


    RecyclerView rcy_nearby ,rcy_recomend;
    private View view;
    private Banner mBanner, hb_iv;
    private BannerBaseViewHolder bannerViewHolder;
    private BannerBaseViewHolder2 bannerViewHolder2;
    /**
     * Pages of the top carousel. getBanner replaces this list wholesale, and the click listener
     * reads the field at tap time, so a tap always indexes into the current list.
     */
    private List<DataBean.ListBean> bannerBeanList = new ArrayList<>();
    /**
     * Pages of the floating carousel, replaced by getFloatings and read at tap time in the same
     * way as bannerBeanList.
     */
    private List<DataBean.ListBean> bannerBeanList2 = new ArrayList<>();

    @Override
    protected View initView() {
        view = View.inflate(getActivity(), R.layout.fragment_nearby_vest, null);
        rcy_nearby = view.findViewById(R.id.rcy_nearby);
        rcy_recomend = view.findViewById(R.id.rcy_recomend);
        mBanner = view.findViewById(R.id.banner);
        hb_iv = view.findViewById(R.id.hb_iv);


        // The lambda's view is the tapped image, not the root field. Its tag holds the page
        // position set in createView: tapping the third page gives tag 2, which reports
        // bannerBeanList.get(2)'s id with type "0".
        bannerViewHolder = new BannerBaseViewHolder(view -> {
            int mCurrentIndex = (int) view.getTag();
            clickPage("0", bannerBeanList.get(mCurrentIndex).getId());

        });
        // Same lookup for the floating carousel, reported with type "1".
        bannerViewHolder2 = new BannerBaseViewHolder2(view -> {
            int mCurrentIndex = (int) view.getTag();
            clickPage("1", bannerBeanList2.get(mCurrentIndex).getId());
        });

        // The carousel requests start only after both holders exist, because their success
        // callbacks pass the holders to setPages.
        getBanner();
        getFloatings();

        return view;
    }

    /**
     * Reports a carousel tap with a GET carrying the type ("0" for the top carousel, "1" for the
     * floating one) and the page id. On code "0" with a non-empty url, it opens that url in a
     * browsable VIEW activity. A non-"0" code shows the server message.
     */
    public void clickPage(String type, String adv_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", adv_id);
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object dataObj) {
                Log.e("TAG", dataObj.toString());
                BaseBean<ClickBean> baseBean = new JsonParser().fromJson((String) dataObj, new TypeToken<BaseBean<ClickBean>>() {
                }.getType());
                if ("0".equals(baseBean.getCode())) {
                    if (baseBean.getData() != null && !TextUtils.isEmpty(baseBean.getData().getUrl())) {

                        Intent intent = new Intent();
                        //激活动作
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);

                        intent.setData(Uri.parse(baseBean.getData().getUrl()));
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request does nothing, so a tap that cannot reach the server gives no
            // feedback.
            @Override
            public void onFail(Object errorInfo) {
            }
        }, "get", map, "api/Home.Novice/clickPage");
    }

    //轮播广告数据
    private void getBanner() {
        // Both parameters are fixed, so at most the first 20 banners are requested and no later
        // page is ever fetched.
        HashMap<String, String> map = new HashMap<>();
        //异步分页请求 - 序列ID
        map.put("_request_id", "0");
        //当前页记录数
        map.put("_rows", "20");
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object dataObj) {
                Log.e("TAG", dataObj.toString());
                BaseBean<DataBean> baseBean = new JsonParser().fromJson((String) dataObj, new TypeToken<BaseBean<DataBean>>() {
                }.getType());
                if ("0".equals(baseBean.getCode())) {
                    // The field is reassigned, not filled, so the click listener sees this new
                    // list. A null list takes the hide branch below.
                    bannerBeanList = baseBean.getData().getList();
                    if (bannerBeanList != null && bannerBeanList.size() > 0) {
                        // 配置轮播并启动
                        mBanner.setAutoPlay(true).setPages(bannerBeanList, bannerViewHolder).setBannerStyle(1)
                                .setBannerAnimation(Transformer.O0000o00)
                                .setIndicatorGravity(7)
                                .setDelayTime(3000)
                                .start();
                    } else {
                        mBanner.setVisibility(View.GONE);
                    }
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Object errorInfo) {
                // A failed request hides the carousel, the same as an empty result.
                mBanner.setVisibility(View.GONE);
            }
        }, "post", map, "api/Home.Novice/getBanners");
    }

    private void getFloatings() {
        HashMap<String, String> map = new HashMap<>();
        //异步分页请求 - 序列ID
        map.put("_request_id", "0");
        //当前页记录数
        map.put("_rows", "20");
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object dataObj) {
                Log.e("TAG", dataObj.toString());
                // A null response leaves the floating carousel untouched and visible, unlike the
                // other outcomes, which hide it.
                if (dataObj != null) {
                    BaseBean<DataBean> baseBean = new JsonParser().fromJson((String) dataObj, new TypeToken<BaseBean<DataBean>>() {
                    }.getType());
                    if ("0".equals(baseBean.getCode())) {
                        // Reassigning the field lets bannerViewHolder2's listener index into this
                        // response's list.
                        bannerBeanList2 = baseBean.getData().getList();
                        if (bannerBeanList2 != null && bannerBeanList2.size() > 0) {
                            // 配置轮播并启动
                            hb_iv.setAutoPlay(true).setPages(bannerBeanList2, bannerViewHolder2)
                                    .setBannerStyle(1).setBannerAnimation(Transformer.O0000o00)
                                    .setIndicatorGravity(7)
                                    .setDelayTime(3000)
                                    .start();
                        } else {
                            hb_iv.setVisibility(View.GONE);
                        }
                    } else {
                        hb_iv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(Object errorInfo) {
                hb_iv.setVisibility(View.GONE);
            }
        }, "post", map, "api/Home.Novice/getFloatings");
    }

    @Override
    protected void initData() {
        // Depends on rcy_nearby and rcy_recomend having been assigned in initView. Fixed size is
        // set only on the vertical full list.
        rcy_nearby.setHasFixedSize(true);
        autherRecommendAdapter = new AutherRecommendAdapter();
        autherRecommendAdapter.bindToRecyclerView(rcy_recomend);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The recommend row scrolls sideways, while the full list below stays vertical.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_recomend.setLayoutManager(linearLayoutManager);
        rcy_recomend.setAdapter(autherRecommendAdapter);
        autherRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which getRecommendList replaces on
                // each successful response.
                NearbyBean nearbyBean = (NearbyBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), VestPersonDataActivity.class);
                // Both lists send the same extra key, so the profile screen opens the same way
                // from either list.
                intent.putExtra("user_uid", nearbyBean.getUid());
                startActivity(intent);
            }
        });
        nearbyAllAdapter = new NearbyAllAdapter();
        nearbyAllAdapter.bindToRecyclerView(rcy_nearby);
        rcy_nearby.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcy_nearby.setAdapter(nearbyAllAdapter);
        nearbyAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearbyBean nearbyBean = (NearbyBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), VestPersonDataActivity.class);
                intent.putExtra("user_uid", nearbyBean.getUid());
                startActivity(intent);
            }
        });
        nearbyAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NearbyBean nearbyBean = (NearbyBean) adapter.getData().get(position);
                // Only the chat icon reacts; any other child view that reports a click is ignored
                // here.
                if (view.getId() == R.id.imgV_chat) {
                    // The chat screen is named by a class string within this app's package, not by
                    // a class reference. It receives the target's uid and nickname.
                    ComponentName componentName = new ComponentName(getActivity(), "swb.jqp.ab.GY");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.putExtra("toUid", nearbyBean.getUid());
                    intent.putExtra("to_nickname", nearbyBean.getNickname());
                    startActivity(intent);
                }
            }
        });

        // Both list requests start only after the adapters are bound, so their callbacks find an
        // adapter to fill.
        getRecommendList();
        getAllList();
    }

    /**
     * Fetches up to 20 users of category "1" for the horizontal recommend row and replaces that
     * adapter's data. A non-"0" code shows the server message. A null response or a failed request
     * leaves the row as it was.
     */
    private void getRecommendList() {
        HashMap<String, String> map = new HashMap<>();
        //异步分页请求 - 序列ID
        map.put("_request_id", "0");
        //当前页记录数
        map.put("_rows", "20");
        map.put("cate", "1");
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object dataObj) {
                if (dataObj != null) {
                    BaseListBean<NearbyBean> baseBean = new JsonParser().fromJson((String) dataObj, new TypeToken<BaseListBean<NearbyBean>>() {
                    }.getType());
                    if ("0".equals(baseBean.getCode())) {
                        List<NearbyBean> dataList = baseBean.getData().getList();
                        autherRecommendAdapter.setNewData(dataList);

                    } else {
                        //错误信息提示
                        Toast.makeText(getContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(Object errorInfo) {
            }
        }, "post", map, "api/Home.Citywide/lists");
    }

    /**
     * Uses the same endpoint as getRecommendList, but with category "2" and up to 40 rows, to fill
     * the vertical full list. The error handling is the same.
     */
    private void getAllList() {
        HashMap<String, String> map = new HashMap<>();
        //异步分页请求 - 序列ID
        map.put("_request_id", "0");
        //当前页记录数
        map.put("_rows", "40");
        map.put("cate", "2");
        HttpClient.getInstance().request(new RequestCallback() {
            @Override
            public void onSuccess(Object dataObj) {
                if (dataObj != null) {
                    BaseListBean<NearbyBean> baseBean = new JsonParser().fromJson((String) dataObj, new TypeToken<BaseListBean<NearbyBean>>() {
                    }.getType());
                    if ("0".equals(baseBean.getCode())) {
                        List<NearbyBean> dataList = baseBean.getData().getList();
                        nearbyAllAdapter.setNewData(dataList);

                    } else {
                        //错误信息提示
                        Toast.makeText(getContext(), baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(Object errorInfo) {
            }
        }, "post", map, "api/Home.Citywide/lists");
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Response payload for both carousel endpoints. Only list is read, and each ListBean supplies
     * the image to show and the id that clickPage reports.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;

            private String image_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }

    /**
     * Payload of clickPage. A null payload or an empty url means no browser is opened.
     */
    public static class ClickBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 轮播图条目视图，点击时以位置作为标签回调
     */
    public static class BannerBaseViewHolder implements BannerViewCreator<DataBean.ListBean> {
        /**
         * Overwritten on every createView call, so it refers only to the most recently built page.
         */
        private ImageView ivImage;
        private View.OnClickListener listener;

        public BannerBaseViewHolder(View.OnClickListener onClickListener) {
            listener = onClickListener;
        }

        @Override
        public View createView(Context context, int position, DataBean.ListBean o) {
            // Each page gets a freshly inflated view. All pages share one listener, which tells
            // them apart only by the position tag.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_basea, null);
            ivImage = view.findViewById(R.id.iv_image);
            ImageLoader.with(context).load(o.getImage_url()).into(ivImage);
            ivImage.setOnClickListener(listener);
            ivImage.setTag(position);
            return view;
        }
    }

    /**
     * Builds floating-carousel pages exactly as BannerBaseViewHolder does, with the same layout;
     * it differs only in the listener the fragment passes in.
     */
    public static class BannerBaseViewHolder2 implements BannerViewCreator<DataBean.ListBean> {
        private ImageView ivImage;
        private View.OnClickListener listener;

        public BannerBaseViewHolder2(View.OnClickListener onClickListener) {
            listener = onClickListener;
        }

        @Override
        public View createView(Context context, int position, DataBean.ListBean o) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_basea, null);
            ivImage = view.findViewById(R.id.iv_image);
            ImageLoader.with(context).load(o.getImage_url()).into(ivImage);
            ivImage.setOnClickListener(listener);
            // The tag must be an Integer, because the fragment's listener casts it with (int) and
            // uses it as an index into bannerBeanList2.
            ivImage.setTag(position);
            return view;
        }
    }
}
