/*
 * Full-screen photo pager. It reads a list of photo beans and a start position from the Intent,
 * feeds them to a RollPagerView through PhotoAdapter (which loads each page's image from its file
 * path with GlideUtil), and jumps to the start page. A dot indicator appears only when there is
 * more than one photo. The header's left button closes the screen.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;

import java.util.ArrayList;

public class BasePhotoAct extends BaseActivity<BasePresenter> implements BaseView, RollPagerView.RollPagerChangeListener {
    @BindView(R.id.photo_rollPage)
    RollPagerView mRollPagerView;
    /**
     * Defaults to 0 when the Intent carries no position extra.
     */
    private int position = 0;
    private ArrayList<DepositDetailDTO.EarnestPhotosBean> photoList;

    @Override
    protected int getLayout() {
        return R.layout.base_photo_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        position = getIntent().getIntExtra("deposit_add_detail_dto_photo_position", 0);
        // Unchecked cast of the Serializable extra. A missing list leaves photoList null, which
        // the adapter turns into zero pages.
        photoList = (ArrayList<DepositDetailDTO.EarnestPhotosBean>) getIntent().getSerializableExtra("deposit_add_detail_dto_photo");
        // With one photo or none, the indicator is removed; for example, a 3-photo list shows
        // three dots.
        if (photoList != null && photoList.size() > 1) {
            mRollPagerView.setHintView(new IconHintView(this, R.drawable.c_d8d8d8_solid_cor5, R.drawable.c_595959_solid_cor5));
            mRollPagerView.setHintPadding(0, 0, UIUtils.dip2px(20), UIUtils.dip2px(20));
        } else {
            mRollPagerView.setHintView(null);
        }
        mRollPagerView.setAdapter(new PhotoAdapter(photoList));
        mRollPagerView.setGravity(Gravity.RIGHT);
        // Set after the adapter so the position refers to an existing page.
        mRollPagerView.getViewPager().setCurrentItem(position);
    }

    @Override
    protected void initListener() {
        mRollPagerView.setRollPagerChangeListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.base_header_lbtn_img)
    public void exit() {
        finish();
    }

    public class PhotoAdapter extends StaticPagerAdapter {

        private ArrayList<DepositDetailDTO.EarnestPhotosBean> images;

        public PhotoAdapter(ArrayList<DepositDetailDTO.EarnestPhotosBean> images) {
            this.images = images;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // getView is only asked for positions below getCount, so images is non-null here.
            String url = images.get(position).getFilePath();
            GlideUtil.showImage(container.getContext(), 0, url, view);
            return view;
        }

        @Override
        public int getCount() {
            // A null list counts as empty rather than failing.
            return images == null ? 0 : images.size();
        }
    }

    @Override
    public void onChangeListener(int position) {

    }
}
