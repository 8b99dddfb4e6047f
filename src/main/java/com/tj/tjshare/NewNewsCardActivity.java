/*
 * Shows a shareable news card built from a ShareCardBean passed in the launching Intent, in a red
 * or a white colour scheme, and lets the user save the card to the album or send it through a
 * share dialog. initEventAndData reads the extras, binds the views and calls initCardShare.
 * initCardShare fills in the title, either the summary or an image, today's date, and a code image
 * of the share URL. The save and share actions both snapshot the card container rlCardShare into a
 * bitmap with getBitmap, so the card must already be laid out. The share dialog is built once,
 * reused, and given activity results through onActivityResult.
 */
package com.tj.tjshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewNewsCardActivity extends JBaseActivity implements View.OnClickListener {

    private static final String TAG = NewNewsCardActivity.class.getSimpleName();
    private ShareCardBean cardBean;
    private ImageView iv_top_logo;
    private ImageView ivImage;
    private TextView tvTitle;
    private JTextView mTvSummary;
    private RelativeLayout rl_code;
    private ImageView ivCode;
    private RelativeLayout rlCardShare;
    private TextView tvDate;
    private JTextView tv_top_tips;
    private JTextView cardDownload;
    private JTextView shareCard;
    private DialogShare dialogShare;
    /**
     * Extra keys; the bean is read back with getSerializableExtra, so it travels as a
     * Serializable.
     */
    public static final String INTENT_KEY_BEAN = "bean";
    public static final String INTENT_KEY_IS_RED  = "isRed";
    /**
     * True selects the red-scheme shade background, white logo and white tip text; false selects
     * the white shade, red logo and dark red tip text.
     */
    private boolean isRedModel;
    private TextView mTvDay;
    private JTextView mTvWeek;
    private JTextView mTvYear;

    @Override
    protected int getLayout() {
        return R.layout.new_activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        // An Intent without INTENT_KEY_IS_RED, such as the one from the two-argument launcher,
        // gets the red scheme.
        isRedModel=getIntent().getBooleanExtra(INTENT_KEY_IS_RED,true);
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_top_logo = findViewById(R.id.iv_top_logo);
        ivImage = findViewById(R.id.iv_card_image);
        tvTitle = findViewById(R.id.tv_title_2);
        mTvSummary = findViewById(R.id.tv_summary);
        rl_code = findViewById(R.id.rl_code);
        ivCode = findViewById(R.id.iv_code);
        rlCardShare = findViewById(R.id.rl_card_share);
        tv_top_tips = findViewById(R.id.tv_top_tips);
        cardDownload = findViewById(R.id.tv_save_image);
        shareCard = findViewById(R.id.tv_share_image);
        mTvYear = findViewById(R.id.tv_year);
        mTvDay = findViewById(R.id.tv_day);
        mTvWeek =findViewById(R.id.tv_week);
        cardDownload.setOnClickListener(this);
        shareCard.setOnClickListener(this);
        // Runs after every view is bound, since initCardShare touches all of them; a null bean
        // only hides the card.
        initCardShare();

    }

    private void initCardShare() {
        if (cardBean != null) {
            Typeface typeface = Typeface.createFromAsset(getAssets(),"FZYaSSJW-DB.TTF");
            tvTitle.setTypeface(typeface);
            mTvDay.setTypeface(typeface);
            rlCardShare.setBackgroundResource(isRedModel?R.drawable.card_shade:R.drawable.card_shade_white);
            iv_top_logo.setImageResource(isRedModel?R.mipmap.icon_card_share_white:R.mipmap.icon_card_share_red);
            tv_top_tips.setTextColor(getResources().getColor(isRedModel?R.color.white:R.color.color_8E0312));
            rlCardShare.setVisibility(View.VISIBLE);
            // A null or empty title or summary becomes an empty string rather than a null text.
            tvTitle.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());
            mTvSummary.setText((StringUtil.isEmpty(cardBean.getShareContent()) ? "" : cardBean.getShareContent()));
            // Without an image the summary text is shown instead
            if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
                ivImage.setVisibility(View.GONE);
                mTvSummary.setVisibility(View.VISIBLE);
                // These casts require rl_code and the title to sit directly in a ConstraintLayout.
                // Without an image, the code block is pushed 146dp down and the title gets a 38dp
                // top margin, leaving room for the summary; with an image, the values shrink to
                // 46dp and 20dp. Both cases use 10dp side margins, converted to pixels for the
                // screen density.
                ConstraintLayout.LayoutParams codeParams = (ConstraintLayout.LayoutParams) rl_code.getLayoutParams();
                codeParams.setMargins(0, DisplayUtil.dip2px(mContext, 146), 0, 0);
                rl_code.setLayoutParams(codeParams);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
                int top = DisplayUtil.dip2px(mContext, 38);
                int side = DisplayUtil.dip2px(mContext, 10);
                params.setMargins(side, top, side, 0);
                tvTitle.setLayoutParams(params);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                mTvSummary.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams codeParams = (ConstraintLayout.LayoutParams) rl_code.getLayoutParams();
                codeParams.setMargins(0, DisplayUtil.dip2px(mContext, 46), 0, 0);
                rl_code.setLayoutParams(codeParams);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
                int top = DisplayUtil.dip2px(mContext, 20);
                int side = DisplayUtil.dip2px(mContext, 10);
                params.setMargins(side, top, side, 0);
                tvTitle.setLayoutParams(params);
                // The image is center-cropped into the view, and the 4:3 default bitmap shows
                // while loading and if loading fails.
                Glide.with(ivImage.getContext()).load(cardBean.getShareImgUrl()).centerCrop().placeholder(R.mipmap.tjbase_default_4_3_bg).error(R.mipmap.tjbase_default_4_3_bg).into(ivImage);

            }

            //获取当前是星期几
            String week = dateToWeek();
            mTvWeek.setText(week);
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            mTvYear.setText(year+"");
            // Calendar.MONTH counts from zero, hence the +1: for the third month MONTH returns 2,
            // so day 5 of that month reads 3/5.
            int month =cal.get(Calendar.MONTH)+1;
            int day =cal.get(Calendar.DAY_OF_MONTH);
            mTvDay.setText(month+"/"+day);
            // Encodes the share URL into a square code bitmap 90dp on each side, converted to
            // pixels.
            Bitmap bitmap = CodeUtils.createImage(cardBean.getShareUrl(),
                    DisplayUtil.dip2px(mContext, 90),
                    DisplayUtil.dip2px(mContext, 90), null);
            ivCode.setImageBitmap(bitmap);
        } else {
            rlCardShare.setVisibility(View.GONE);
        }
    }
    /**
     * Maps today's Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, to a
     * label by subtracting one; a Wednesday gives 4, then index 3, the fourth label. The clamp
     * keeps the index at zero or above.
     */
    public static String dateToWeek() {
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance(); //获得一个日历
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; //指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {//返回键
            finish();
        } else if (id == R.id.tv_save_image) {
            // Saving needs a card, so nothing happens without a bean.
            if (cardBean == null) {
                return;
            }
            String imgName = createImagName();
            // The album file is named from today's date, so two saves on one day pass the same
            // name. The toast with the saved path appears only when save2Album returns a file.
            File build = ImageUtils.save2Album(getBitmap(rlCardShare), imgName, Bitmap.CompressFormat.JPEG);
            if (build != null) {
                ToastUtils.showLongToast("图片已保存至" + build.getAbsolutePath());
            }
        } else if (id == R.id.tv_share_image) {
            showShareDialog();
        }
    }

    private String createImagName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateNowStr = sdf.format(new Date());
        return "jmNews" + dateNowStr;
    }

    /**
     * Renders the view, as currently drawn, into an ARGB_8888 bitmap of its measured size.
     * Bitmap.createBitmap throws on a zero width or height, so the view must already be measured.
     * An image Glide is still loading is captured as its placeholder.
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
        if (cardBean == null) {
            return;
        }
        // The dialog and its callback are created on first use and kept in dialogShare, so later
        // shares reuse them; four share targets are offered in the order added.
        if (dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.SINA);
            shareEnums.add(ShareEnum.QQ);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    // On success, a toast is shown and ShareHandler is told about the share with
                    // the card title, tied to the activity's composite disposable.
                    ToastUtils.showToast("分享成功");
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
        // The bitmap is taken fresh on every share, so it matches what the card shows now, for
        // example after the image has finished loading.
        Bitmap bitmap = getBitmap(rlCardShare);
        setEnableAdvertisement(false);
        dialogShare.showDialog(cardBean.getShareTitle(), cardBean.getShareContent(), bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the dialog exists go only to the superclass; after that, they
        // are also handed to the dialog.
        if (dialogShare == null) {
            return;
        }
        dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }
}
