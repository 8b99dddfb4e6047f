/*
 * Shows a fixed-style news card from a ShareCardBean read out of the Intent. The card holds the
 * push date, the title, either the summary or an image, and a code image of the share URL, and it
 * offers saving and sharing. Both actions capture the rlCardShare container into a bitmap through
 * getBitmap. The share dialog is created lazily once and receives activity results through
 * onActivityResult, while the toolbar's left image closes the screen.
 */
package com.tj.tjshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsCardActivity extends JBaseActivity implements View.OnClickListener {

    private static final String TAG = NewsCardActivity.class.getSimpleName();
    private ShareCardBean cardBean;
    private WrapToolbar wrapToolbar;
    private TextView tvDate;
    private ImageView ivImage;
    private TextView tvTitle;
    private JTextView mTvSummary;
    private ImageView ivCode;
    private RelativeLayout rlCardShare;
    private JTextView cardDownload;
    private JTextView shareCard;
    private DialogShare dialogShare;
    /**
     * Key under which the Serializable card bean is read.
     */
    public static final String INTENT_KEY_BEAN = "bean";

    @Override
    protected int getLayout() {
        return R.layout.activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        // The back action lives on the toolbar's left image, so onClick handles only save and
        // share.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        tvDate = findViewById(R.id.tv_date);
        ivImage = findViewById(R.id.iv_image);
        tvTitle = findViewById(R.id.tv_title_2);
        mTvSummary = findViewById(R.id.tv_summary);
        ivCode = findViewById(R.id.iv_code);
        rlCardShare = findViewById(R.id.rl_card_share);
        cardDownload = findViewById(R.id.tv_save_image);
        shareCard = findViewById(R.id.tv_share_image);
        cardDownload.setOnClickListener(this);
        shareCard.setOnClickListener(this);
        // Called last because it fills the views bound above; a null bean hides the card.
        initCardShare();

    }

    private void initCardShare() {
        if (cardBean != null) {
            rlCardShare.setVisibility(View.VISIBLE);
            // Only the text before the first space of the push time is kept, so a value holding a
            // date and a time separated by a space shows just the date.
            tvDate.setText(TextUtils.isEmpty(cardBean.getPushTime()) ? "" : cardBean.getPushTime().split(" ")[0]);
            tvTitle.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());
            mTvSummary.setText((StringUtil.isEmpty(cardBean.getShareContent()) ? "" : cardBean.getShareContent()));
            // Without an image the summary text is shown instead
            if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
                ivImage.setVisibility(View.GONE);
                mTvSummary.setVisibility(View.VISIBLE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                mTvSummary.setVisibility(View.GONE);


                // Unlike NewNewsCardActivity, no crop or margin changes are applied here; a 16:9
                // default image stands in while loading and on failure.
                Glide.with(ivImage.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.mipmap.tjbase_default_bg_16_9).error(R.mipmap.tjbase_default_bg_16_9)
                        .into(ivImage);
            }


            // Code bitmap of the share URL, 90dp square, converted to pixels.
            Bitmap bitmap = CodeUtils.createImage(cardBean.getShareUrl(),
                    DisplayUtil.dip2px(mContext, 90),
                    DisplayUtil.dip2px(mContext, 90), null);
            ivCode.setImageBitmap(bitmap);
        } else {
            rlCardShare.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // A null bean returns before either action runs, which also covers showShareDialog, whose
        // own code reads cardBean without checking it.
        if (cardBean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_save_image) {
            String imgName = createImagName();
            // The file name is the same for every save on one day, and the toast appears only when
            // a file is returned.
            File build = ImageUtils.save2Album(getBitmap(rlCardShare), imgName, Bitmap.CompressFormat.JPEG);
            if (build != null) {
                ToastUtils.showLongToast("图片已保存至" + build.getAbsolutePath());
            }
        } else if (id == R.id.tv_share_image) {
            showShareDialog();
        }
    }

    /**
     * Builds the fixed prefix plus the current date as yyyyMMdd, eight digits, in the default time
     * zone.
     */
    private String createImagName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateNowStr = sdf.format(new Date());
        return "jmNews" + dateNowStr;
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its measured size; a zero measured width or
     * height makes createBitmap throw, so the card must already be laid out.
     */
    private Bitmap getBitmap(View view) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        Log.d(TAG, "copyByCanvas: width=" + width + ",height=" + height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//创建一个bitmap
        Canvas canvas = new Canvas(bitmap);//拿一个画版，拿什么来画呢？当然是bitmap
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }

    private void showShareDialog() {
        // Built once and reused afterwards; the targets are listed in a different order from
        // NewNewsCardActivity.
        if (dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                    // Reports the successful share to ShareHandler with the card title, using the
                    // activity's composite disposable.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, 0,
                            cardBean.getShareTitle());

                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }
            });
        }
        // Captured on each share, so the picture reflects the card as shown at that moment.
        Bitmap bitmap = getBitmap(rlCardShare);
        setEnableAdvertisement(false);
        dialogShare.showDialog(cardBean.getShareTitle(), cardBean.getShareContent(), bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the first share there is no dialog to forward results to.
        if (dialogShare == null) {
            return;
        }
        dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }
}
