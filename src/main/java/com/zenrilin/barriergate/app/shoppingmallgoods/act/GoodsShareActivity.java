/*
 * Builds a share card for one mall product and lets the user send it to WeChat or save it as an
 * image. initData reads the product from the launching Intent and asks GoodsSharePresenter for
 * share details. getGoodsShareInfo fills the text views and starts a background thread that
 * downloads the main picture. That thread posts a message to handler, which, on the main thread,
 * stores the picture, builds the mini-program path and the QR image address, and ends the loading
 * indicator. The three share buttons use mainImg, miniUrl and a snapshot of linearScreenshot, so
 * their output depends on whether that handler step has run.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.constant.LibraryConstants;
import com.talralor.znlock.library.utils.CacheUtils;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.WxShareUtils;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.login.UserInfo;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.GoodsShareDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.ShoppingMallGoodsDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.presenter.GoodsSharePresenter;
import com.zenrilin.barriergate.app.shoppingmallgoods.view.GoodsShareView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 商品分享界面
 */
public class GoodsShareActivity extends BaseActivity<GoodsSharePresenter> implements GoodsShareView, StateEventListener.onStateEventListener {
    @BindView(R.id.tv_name_of_shop)
    TextView tvNameOfShop;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_point)
    TextView tvGoodsPoint;
    @BindView(R.id.linear_weixin)
    LinearLayout linearWeixin;
    @BindView(R.id.linear_pengyouquan)
    LinearLayout linearPengyouquan;
    @BindView(R.id.linear_tupian)
    LinearLayout linearTupian;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.linear_screenshot)
    LinearLayout linearScreenshot;
    private String url;
    /**
     * Main product picture downloaded by url2bitmap; null until handler has processed message 0,
     * and null when the download failed.
     */
    private Bitmap mainImg;
    /**
     * Created while the activity is set up, so it runs on that thread's looper; view updates after
     * the download happen here rather than on the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                GoodsShareDTO dto = (GoodsShareDTO) msg.obj;
                switch (msg.what) {
                    // 0 is the only message code sent, posted by getGoodsShareInfo once the image
                    // download has finished.
                    case 0:
                        // The loading shown in initData stays up until this point, so it covers
                        // both the request and the image download.
                        hideLoading();
                        mainImg = dto.getBitmap();
                        UserInfo user = UserUtil.getUserInfo();
                        String host = CacheUtils.getInstance().getString(WxShareUtils.MINI_QR_HOST_KEY);
                        // An empty cached host falls back to a built-in default.
                        host = TextUtils.isEmpty(host) ? "https://api.shop.example/" : host;
                        // Without a service network, the QR scene and the mini path carry only the
                        // product id: goods id 42 gives scene=42 and pages/mall/mall_detail?id=42.
                        String qrUrl = host + "wechatauthapi/miniwechat/getminiqrQr?page=pages/mall/mall_detail&scene=" + dto.getGoodsId() + "&width=200";
                        miniUrl = "pages/mall/mall_detail?id=" + dto.getGoodsId() ;
                        // A user attached to a service network with a positive id adds that id and
                        // the user id: goods 42, network 7 and user 9 give scene=42_7_9 and a path
                        // ending id=42&serviceNetworkId=7&pid=9.
                        if(user!=null && user.getServiceNetwork()!=null && user.getServiceNetwork().getId()>0){
                            qrUrl = host + "wechatauthapi/miniwechat/getminiqrQr?page=pages/mall/mall_detail&scene=" + dto.getGoodsId() +"_"+user.getServiceNetwork().getId()+"_"+user.getId()+ "&width=200";
                            miniUrl = "pages/mall/mall_detail?id=" + dto.getGoodsId()  + "&serviceNetworkId=" + user.getServiceNetwork().getId()+"&pid="+user.getId();
                        }
                        GlideUtil.showImage(GoodsShareActivity.this, 1,
                                qrUrl,
                                ivQrCode);
                        break;
                }
            } catch (Exception e) {
                // Any failure in this step, such as a wrong message object type, is only logged,
                // and the QR image and miniUrl stay as they were.
                e.printStackTrace();
            }
        }
    };
    /**
     * Mini-program page path shared to WeChat chats; set in handler and null before that.
     */
    private String miniUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GoodsSharePresenter createPresenter() {
        return new GoodsSharePresenter(this);
    }

    @Override
    protected void initListener() {
        // Registers for StateEventListener events so that onLogout runs when a logout is reported.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
    }

    /**
     * 微信分享查看图
     */
    private Bitmap testViewSnapshot(View v) {
        // The drawing cache is copied with createBitmap before the cache is disabled, because
        // disabling it releases the cached bitmap; the view must already be laid out.
        v.setDrawingCacheEnabled(true);// 启用cache
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        if (null != bitmap) {
            return bitmap;
        }
        return null;
    }

    /**
     * 保存图片到本地方法
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        String state = Environment.getExternalStorageState();
        // Without mounted external storage nothing is written and the user only gets a toast.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "请至权限中心打开应用权限", Toast.LENGTH_SHORT).show();
            return;
        } else {
            File path = new File(LibraryConstants.SAVE_IMAGE_FOLDER);
            if (!path.exists()) {
                // mkdirs also creates the missing parent folders.
                path.mkdirs();
            }
            // A millisecond timestamp as the name keeps successive saves from overwriting each
            // other.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(path, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // 通过io流的方式来压缩保存图片
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    fos.close();
                    throw new IOException("compress failed");
                }
                fos.flush();
                fos.close();
                // The bitmap is recycled here, so callers must not use it afterwards; each click
                // passes a fresh snapshot.
                bmp.recycle();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // When the file cannot be opened nothing was written, so there is nothing to
                // delete.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return;
            }
            try {
                // Also registers the image with the MediaStore, with fileName as its title; a
                // failure here is logged and the save still counts.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The success toast depends only on the file existing, not on the MediaStore insert.
            if (file.exists()) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
            }
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // The launching Intent must carry the product under goods_share_dto; only its id is used.
        ShoppingMallGoodsDTO.ListBean goodsDto = (ShoppingMallGoodsDTO.ListBean) getIntent().getSerializableExtra("goods_share_dto");
        mPresenter.getGoodsShare(goodsDto.getId());
        // Shown after the request is sent; it is hidden by handler, by a null result or by
        // getGoodsShareInfoFaile.
        showLoading("正在加载，请稍后~");
    }

    /**
     * CODE_BACK from the header finishes the activity; other codes are ignored.
     */
    public void initHeaderView(View v) {
        HeaderView headerView = (HeaderView) v.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int code) {
                // 1: left header button (back)
                if (code == HeaderView.CODE_BACK) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_share;
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    /**
     * Blocking download, so it is called only from the worker thread in getGoodsShareInfo; it
     * returns null if the connection or the decode fails.
     */
    public Bitmap url2bitmap(String url) {
        Bitmap bitmap = null;
        URL imgUrl = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            imgUrl = new URL(url);
            conn = (HttpURLConnection) imgUrl.openConnection();
            int length = conn.getContentLength();
            conn.connect();
            is = conn.getInputStream();

            //创建一个Bitmap实例，通过调用此bitmap绘制所获得的图像
            // content length is -1 when unknown; fall back to the default buffer size
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are released even when the download or the decode
            // fails.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;
    }

    @Override
    public void getGoodsShareInfo(final GoodsShareDTO bean) {
        // A null bean carries no data, so only the loading indicator is cleared.
        if (bean != null) {
            // The download runs off the main thread and its result returns through handler, while
            // the text fields below are filled at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bean.setBitmap(url2bitmap(bean.getMainImg()));
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                }
            }).start();
            tvGoodsName.setText(bean.getTitle());
            tvGoodsPoint.setText(bean.getSellingPoints());
            tvNameOfShop.setText(bean.getServiceNetworkName());
            // When the price string is 免费, the label drops the ¥ sign; otherwise, for 19.90 for
            // example, it reads 商品售价：¥ followed by 19.90.
            if (bean.getStrbasePrice().equals("免费")) {
                tvPriceText.setText("商品售价：");
                tvPrice.setText("免费");
            } else {
                tvPriceText.setText("商品售价：¥");
                tvPrice.setText(bean.getStrbasePrice());
            }

            url = bean.getQRCode();
        } else {
            hideLoading();
        }
    }

    @Override
    public void getGoodsShareInfoFaile() {
        // A failed request only ends the loading; text and images stay empty.
        hideLoading();
    }

    @OnClick({R.id.linear_weixin, R.id.linear_pengyouquan, R.id.linear_tupian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_weixin:
                // The WeChat thumbnail is mainImg with its transparent areas turned white; before
                // the download has finished, mainImg and miniUrl are both null and are passed on
                // as null.
                Bitmap b = changeColor(mainImg);
                WxShareUtils.shareWXSceneSessionMini(GoodsShareActivity.this,"YOUR_WX_APP_ID",miniUrl,
                        tvGoodsName.getText().toString(),tvGoodsPoint.getText().toString(),b,0);

                break;
            case R.id.linear_pengyouquan:
                // The timeline share and the gallery save both use a fresh snapshot of
                // linearScreenshot, so they show whatever the card currently displays, with or
                // without the QR image.
                WxShareUtils.shareWXSceneTimeline(this, "YOUR_WX_APP_ID", testViewSnapshot(linearScreenshot));
                break;
            case R.id.linear_tupian:
                saveImageToGallery(this, testViewSnapshot(linearScreenshot));
                break;
        }
    }

    /**
     * 将图片的透明颜色变白
     *
     * @param origin    原图片
     * @return 新图片
     */
    public static Bitmap changeColor(Bitmap origin) {
        // A null source, such as the result of a failed download, yields null instead of a new
        // bitmap.
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        // Pixels are stored row by row, so pixel (j, i) lands at index i*width + j, the layout
        // createBitmap reads with stride width.
        int[] oldPx = new int[width * height];//像素点数组
        int[] newPx = new int[width * height];
        int k = 0;
        // 存储原图中的像素
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                oldPx[k] = origin.getPixel(j, i);//从原图中获取所有像素点
                newPx[k] = getMixtureWhite(oldPx[k]);
                k++;
            }
        }
        // Returns a new bitmap and leaves origin unchanged.
        Bitmap mBitmap = Bitmap.createBitmap(newPx, width, height, Bitmap.Config.ARGB_8888);
        return mBitmap;
    }

    /**
     * 获取混合颜色
     *
     * @param originColor 当前颜色
     * @return 混合颜色
     */
    private static int getMixtureWhite(int originColor) {
        // Each channel is blended against white by the pixel's alpha; Color.rgb then sets full
        // alpha, so every result pixel is opaque.
        int alpha = Color.alpha(originColor);//图片透明度
        int red = Color.red(originColor);
        int green = Color.green(originColor);
        int blue = Color.blue(originColor);
        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        return Color.rgb(red, green, blue);
    }

    /**
     * 获取混合颜色
     *
     * @param color 单一颜色
     * @param alpha 透明度
     * @return 混合后颜色 = 透明度*当前颜色+(1-透明度)白色
     */
    private static int getSingleMixtureWhite(int color, int alpha) {
        // Integer blend with white: color 100 at alpha 128 gives 12800/255 = 50, plus 127, so 177;
        // alpha 0 gives 255, and alpha 255 keeps the color.
        int newColor = color * alpha / 255 + 255 - alpha;
        return newColor > 255 ? 255 : newColor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that a pending handler update does not touch this activity's
        // views after it is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
