/*
 * Shows a payment QR code for the order passed in the intent and waits for the order to be paid.
 * initData starts a Timer that asks the presenter for the order every 3 seconds. onGetOrderSuccess
 * stops the timer and opens the success screen once the status is paid. A worker thread downloads
 * the order's message image and posts it to handler on the main thread. The handler stores that
 * image, builds the mini-program QR and share path from the order id, and loads the QR into
 * ivQrCode. tvChange switches between QR mode and POS mode, and the share row blends mainImg onto
 * white before sharing.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.CacheUtils;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.util.WxShareUtils;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.businesscollection.presenter.CollectionInfoPresenter;
import com.zenrilin.barriergate.app.businesscollection.view.CollectionInfoView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

public class CollectionInfoActivity extends BaseActivity<CollectionInfoPresenter> implements CollectionInfoView, StateEventListener.onStateEventListener {
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.linear_weixin)
    LinearLayout linearWeixin;
    @BindView(R.id.linear_msg)
    LinearLayout linearMsg;
    /**
     * Read from the intent, defaulting to 1. Only type 1 gives the header a right-hand action that
     * opens the receipt list.
     */
    private int type;
    private String typebc;
    /**
     * Used twice: as the timer's start delay, and as the message `what` that handler matches.
     */
    private static final int DELAY = 0;
    private static final int PERIOD = 3000;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private CollectionInfoDTO collectionInfoDTO;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_content)
    TextView tvTypeContent;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.viewBottom)
    View viewBottom;
    private Bitmap mainImg;
    private String miniUrl;


    /**
     * Requires collectionInfoDTO to be non-null. The first poll runs at once (delay 0) and then
     * every PERIOD ms on the Timer's own thread. The timer is cancelled in onGetOrderSuccess and
     * onDestroy.
     */
    private void timeLoop() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mPresenter.getBusinessCollectionOrder(collectionInfoDTO.getId());
            }
        };
        mTimer.schedule(mTimerTask, DELAY, PERIOD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected CollectionInfoPresenter createPresenter() {
        return new CollectionInfoPresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);

    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("collection_info_type", 1);
        typebc = (String) getIntent().getSerializableExtra("collection_info_type_businesscode");
        initHeaderView(mRootView);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        collectionInfoDTO = (CollectionInfoDTO) getIntent().getSerializableExtra("collection_info_dto");
        // Polling starts before the image download, so payment is detected even if the image is
        // slow or fails.
        if (collectionInfoDTO != null) {
            timeLoop();
        }
        showLoading("正在加载，请稍后~");
        if (collectionInfoDTO != null) {
            tvType.setText("面对面扫码支付");
            tvTypeContent.setText("邀请客户微信扫描下方二维码支付");
            // The POS switch is offered only when ifPos is exactly the string "true".
            if (collectionInfoDTO.getIfPos().equals("true")) {
                tvChange.setVisibility(View.VISIBLE);
                tvChange.setText("切换POS机收款");
            } else {
                tvChange.setVisibility(View.GONE);
            }
            // The network fetch runs off the main thread. The result comes back through handler,
            // which hides the loading dialog.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    collectionInfoDTO.setBitmap(url2bitmap(collectionInfoDTO.getMsgImg()));
                    Message message = handler.obtainMessage();
                    message.what = DELAY;
                    message.obj = collectionInfoDTO;
                    handler.sendMessage(message);

                }
            }).start();

        } else {
            hideLoading();
        }
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvChange's own caption is the mode state. Each branch compares it with the
                // literal text and flips it, so changing either caption string means changing
                // these comparisons too.
                if (tvChange.getText().equals("切换微信收款")) {
                    tvChange.setText("切换POS机收款");
                    tvType.setText("面对面扫码支付");
                    tvTypeContent.setText("邀请客户微信扫描下方二维码支付");
                    tvTypeContent.setTextColor(Color.parseColor("#FF878787"));
                    tvTypeContent.setTextSize(12);
                    ivQrCode.setVisibility(View.VISIBLE);
                    tvChange.setVisibility(View.VISIBLE);
                    linearShare.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    showLoading("正在加载，请稍后~");
                    // Returning to QR mode downloads the image again, so mainImg and the QR are
                    // refreshed.
                    if (collectionInfoDTO != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                collectionInfoDTO.setBitmap(url2bitmap(collectionInfoDTO.getMsgImg()));
                                Message message = handler.obtainMessage();
                                message.what = DELAY;
                                message.obj = collectionInfoDTO;
                                handler.sendMessage(message);

                            }
                        }).start();

                    } else {
                        hideLoading();
                    }
                } else if (tvChange.getText().equals("切换POS机收款")) {
                    // POS mode hides the QR and the share row and shows the divider views; no
                    // network call is made.
                    tvChange.setText("切换微信收款");
                    tvType.setText("POS机支付");
                    tvTypeContent.setText("请引领客户前往收银台找收银人员进行POS结算");
                    tvTypeContent.setTextColor(Color.parseColor("#000000"));

                    tvTypeContent.setTextSize(14);
                    ivQrCode.setVisibility(View.GONE);
                    tvChange.setVisibility(View.VISIBLE);
                    linearShare.setVisibility(View.GONE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void initHeaderView(View mRootView) {
        final HeaderView headerView = (HeaderView) mRootView.findViewById(R.id.base_fragment_headerview);
        // With type 1 the header shows a right-hand label; any other type leaves it empty.
        headerView.setRightText(type == 1 ? "完成" : "");
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int clickType) {
                if (clickType == HeaderView.CODE_BACK) {
                    finish();
                } else if (type == 1 && clickType == HeaderView.CODE_RIGHT_TEXT) {
                    IntentUtil.gotoListMyReceipt(CollectionInfoActivity.this, typebc);
                    finish();
                }

            }
        });
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }


    /**
     * Returns null on any failure, such as a malformed URL, a non-HTTP connection (the cast
     * throws) or undecodable data. The stream and the connection are released in finally either
     * way.
     */
    public Bitmap url2bitmap(String url) {
        Bitmap bitmap = null;
        URLConnection conn = null;
        InputStream is = null;
        try {
            URL imageUrl = new URL(url);
            conn = imageUrl.openConnection();
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            is = conn.getInputStream();
            // The content length is -1 when the server does not send it
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
        return bitmap;
    }

    @OnClick({R.id.linear_weixin, R.id.linear_msg})
    public void onViewClicked(View view) {
        // Both actions need the order id, so clicks do nothing when no order was passed.
        if (collectionInfoDTO == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.linear_msg:
                mPresenter.getSendMsg(collectionInfoDTO.getId());
                break;
            case R.id.linear_weixin:
                // If the download has not finished or failed, mainImg is null and changeColor
                // passes null on as the thumbnail.
                Bitmap bitmap = changeColor(mainImg);
                WxShareUtils.shareWXSceneSessionMini(this, "YOUR_WX_APP_ID", miniUrl, collectionInfoDTO.getTitle(), collectionInfoDTO.getDescribe(), bitmap, 0);
                break;
        }
    }

    /**
     * Returns a new opaque ARGB_8888 copy in which every pixel is blended over white, so
     * transparent areas turn white. Pixels are stored row by row: pixel (column, row) goes to
     * index row*width+column.
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int color = bitmap.getPixel(column, row);
                pixels[pos++] = getMixtureWhite(color);
            }
        }

        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);

        // Color.rgb sets alpha to 255, so the result is always opaque.
        return Color.rgb(red, green, blue);
    }

    // Blends one colour channel over a white background by its alpha
    private static int getSingleMixtureWhite(int color, int alpha) {
        // Integer arithmetic, for example channel 200 with alpha 128: 200*128/255 = 100, plus 127
        // gives 227. Alpha 0 gives 255 (white) and alpha 255 leaves the channel unchanged.
        int newColor = (color * alpha / 255) + (255 - alpha);
        return newColor > 255 ? 255 : newColor;
    }

    /**
     * Created with the no-argument constructor when the activity is built, so it handles messages
     * on the main thread and can touch views. Any exception is printed and dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                CollectionInfoDTO dto = (CollectionInfoDTO) msg.obj;
                switch (msg.what) {
                    case DELAY:
                        hideLoading();
                        mainImg = dto.getBitmap();
                        String host = CacheUtils.getInstance().getString(WxShareUtils.MINI_QR_HOST_KEY);
                        // The cached host is joined directly to the path, so it must end with "/"
                        // like the default does. The order id is the QR scene and the width is
                        // 200.
                        String url = (TextUtils.isEmpty(host) ? "https://api.collection.example/" : host) + "wechatauthapi/miniwechat/getminiqrQr?page=pages/order/order_detail&scene=" + dto.getId() + "&width=200";
                        // The mini-program path used by the share action. It stays null until the
                        // first download message arrives.
                        miniUrl = "pages/order/order_detail?orderId=" + dto.getId();
                        GlideUtil.showImage(CollectionInfoActivity.this, 1, url, ivQrCode);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void getSendMsgSuccess(Object object) {
        WidgetUtil.getInstance().showWarnToast("推送成功");
    }

    @Override
    public void getSendMsgFaile() {

    }


    @Override
    public void onGetOrderSuccess(BusinessCollectionDetailDTO object) {
        // Only statuses "2" and "9" count as paid; any other status leaves polling running.
        if (object.getPayStatus().equals("2") || object.getPayStatus().equals("9")) {

            if (mTimer != null) {
                mTimer.cancel();
            }
            IntentUtil.gotoPaySuccess(this, object.getPayFee(), typebc);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling, which would otherwise go on after the screen closes.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (handler != null) {
            // Drops a pending download message so that handler does not update views of a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_info;
    }
}
