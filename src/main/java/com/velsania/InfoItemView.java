/*
 * Renders one feed row: an article, an image set, a video or an ad. bindData reads an
 * InfoDataWrapper into the text and image-URL fields. It picks up to three images, builds the
 * footer from the item type and wires the ad click targets. It ends by calling refreshLayout,
 * which copies those fields into the child views and hides any that are empty. applyTheme sets
 * colors and text sizes separately from binding.
 */
package com.velsania;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentLog;
import com.obraren.content.R;
import com.obraren.content.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class InfoItemView extends RelativeLayout {

    /**
     * Month and year are fixed at 30 and 365 days; formatRelativeTime uses them as approximate
     * buckets.
     */
    private static final long SECONDS_PER_YEAR = TimeUnit.DAYS.toSeconds(365);

    private static final long SECONDS_PER_MONTH = TimeUnit.DAYS.toSeconds(30);

    private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);

    private static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);

    private static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);
    //图片 上1+左中右图模式
    private ImageView bigImage, leftImage, midImage, rightImage;
    //视频 播放标记
    private ImageView videoPlayIcon;
    //视频 时长
    private TextView durationView;
    // 底部信息: 作者信息/视频播放量/来源信息
    private View bottomLayout;
    //标签
    private TextView labelView;
    //来源
    private TextView explainView;
    //广告标记或时间/播放量
    private TextView adDescView;
    //广告机构图标
    private ImageView adLogoView;
    //app下载/详情布局
    private View appDownloadLayout;
    // 应用名称
    private TextView appNameView;
    // 应用版本
    private TextView appVersionView;
    // 隐私链接
    private TextView privacyLinkView;
    // 权限链接
    private TextView permissionLinkView;
    // 应用开发者
    private TextView appPublisherView;

    //标题
    private TextView titleView;

    /**
     * The fields below hold the last bound values. refreshLayout reads only these fields, so they
     * must be set before it runs.
     */
    private String titleText;

    private String sourceName;

    private String labelText;

    private String footerText;

    private String durationText;

    private InfoType infoType;

    private String image1Url, image2Url, image3Url;

    private View rootView;

    public InfoItemView(Context context) {
        this(context, null);
    }


    public InfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * A null view is ignored. An empty URL hides the view without clearing its image; any other
     * URL shows the view, and Glide loads the URL into it.
     */
    private void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            Glide.with(imageView).load(url).into(imageView);
        }

    }

    private void refreshLayout() {
        boolean isVideo = InfoType.VIDEO == infoType;

        setTextOrHide(titleView, titleText);

        // The three-image row is used only when the second and third URLs are both present. With
        // two images, for example, image3Url is empty, so only the first image is shown, in the
        // big slot.
        if (TextUtils.isEmpty(image2Url) || TextUtils.isEmpty(image3Url)) {
            leftImage.setVisibility(GONE);
            midImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);

            loadImage(bigImage, image1Url);
        } else {
            loadImage(leftImage, image1Url);
            loadImage(midImage, image2Url);
            loadImage(rightImage, image3Url);

            bigImage.setVisibility(GONE);

        }
        // Only VIDEO items show the play icon and duration; the duration text is still set for
        // other types while it is hidden.
        videoPlayIcon.setVisibility(isVideo ? VISIBLE : GONE);
        durationView.setVisibility(isVideo ? VISIBLE : GONE);
        durationView.setText(durationText);

        //标签
        setTextOrHide(labelView, labelText);

        setTextOrHide(explainView, sourceName);

        setTextOrHide(adDescView, footerText);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns the root it was given, so rootView is this view
        // itself and the layout's children become its children.
        rootView = inflater.inflate(R.layout.content_sdk_layout_item_baidu, this, true);

        titleView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);

        leftImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);

        midImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);

        rightImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);

        bigImage = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);


        videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);

        durationView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);

        bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);

        labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);

        explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);

        adLogoView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);

        adDescView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

        appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);

        appNameView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);

        appVersionView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);

        privacyLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);

        permissionLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);

        appPublisherView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
    }

    /**
     * Any failure to start the viewing activity, such as no app handling the URL, is logged and
     * not rethrown.
     */
    private void launchBrowser(String url) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        } catch (Throwable e) {
            ContentLog.developE(e);
        }
    }

    /**
     * Splits seconds into minutes and seconds with no hour field: 125 gives 02:05, and 3725 gives
     * 62:05.
     */
    private String formatDuration(int duration) {
        int sec = duration % 60;
        int min = duration / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    /**
     * Returns the input unchanged when it does not parse as yyyy-MM-dd HH:mm, when parsing throws,
     * or when the time is in the future. Otherwise the elapsed seconds fall into the first bucket
     * they are below. For example, 90 minutes is 5400 seconds, at least an hour but under a day,
     * so it reads as 1 hour ago; 45 days is over 30 days, so it reads as 1 month ago.
     */
    private String formatRelativeTime(String publishedTime) {
        final String RULE = "yyyy-MM-dd HH:mm";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(RULE, Locale.US);
            Date date = sdf.parse(publishedTime);
            if (date == null) {
                return publishedTime;
            }

            long now = System.currentTimeMillis();
            if (now < date.getTime()) {
                return publishedTime;
            }

            long seconds = (now - date.getTime()) / 1000;

            if (seconds < SECONDS_PER_MINUTE) {
                return "刚刚";
            } else if (seconds < SECONDS_PER_HOUR) {
                return (int) (seconds / SECONDS_PER_MINUTE) + "分钟前";
            } else if (seconds < SECONDS_PER_DAY) {
                return (int) (seconds / SECONDS_PER_HOUR) + "小时前";
            } else if (seconds < SECONDS_PER_MONTH) {
                return (int) (seconds / SECONDS_PER_DAY) + "天前";
            } else if (seconds < SECONDS_PER_YEAR) {
                return (int) (seconds / SECONDS_PER_MONTH) + "月前";
            } else {
                return (int) (seconds / SECONDS_PER_YEAR) + "年前";
            }
        } catch (Throwable ignore) {

        }
        return publishedTime;

    }

    /**
     * Negative counts show 0, and counts under 10000 show as they are. Larger counts show in units
     * of ten thousand, with one truncated decimal taken from the thousands digit of the remainder:
     * 12345 gives 1.2, 10000 gives 1 with no decimal, and 10500 gives 1.0 because its remainder is
     * not zero.
     */
    private String formatPlayCount(int playCount) {
        StringBuilder builder = new StringBuilder("播放: ");
        if (playCount < 0) {
            builder.append(0);
        } else if (playCount < 10000) {
            builder.append(playCount);
        } else {
            int pp = playCount / 10000;
            builder.append(pp);

            int ss = playCount % 10000;

            if (ss > 0) {
                builder.append(".").append(ss / 1000);
            }
            builder.append("万");
        }
        return builder.toString();
    }

    /**
     * Null views are skipped; empty or null text hides the view instead of leaving a blank line.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * A white background gets black primary text and gray secondary text; any other background
     * uses the same light gray for both. Secondary text is 4 sp smaller than fontSize and the
     * label 6 sp smaller, so 18 gives 14 and 12.
     */
    public void applyTheme(int bg, int fontSize) {
        int _fontColor = Color.parseColor("#CBCBCB");
        int fontColor = bg == Color.WHITE ? Color.BLACK : _fontColor;

        int fontColor2 = bg == Color.WHITE ? Color.GRAY : _fontColor;

        rootView.setBackgroundColor(bg);
        titleView.setTextColor(fontColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        bottomLayout.setBackgroundColor(bg);

        explainView.setTextColor(fontColor2);
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 4);

        adDescView.setTextColor(fontColor2);
        adDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 4);

        appDownloadLayout.setBackgroundColor(bg);
        appNameView.setTextColor(fontColor);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        appVersionView.setTextColor(fontColor);
        appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        privacyLinkView.setTextColor(fontColor);
        privacyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        permissionLinkView.setTextColor(fontColor);
        permissionLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        appPublisherView.setTextColor(fontColor);
        appPublisherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 6);

        // Only 18, 13 and 23 set the ad logo scale; any other size keeps the logo's current scale.
        switch (fontSize) {
            case 18:
                adLogoView.setScaleX(1);
                adLogoView.setScaleY(1);
                break;
            case 13:
                adLogoView.setScaleX(0.7f);
                adLogoView.setScaleY(0.7f);
                break;
            case 23:
                adLogoView.setScaleX(1.5f);
                adLogoView.setScaleY(1.5f);
                break;
            default:
                break;
        }
    }

    /**
     * A null argument changes nothing, not even the current layout.
     */
    public void bindData(final InfoDataWrapper data) {
        if (data == null) {
            return;
        }
        infoType = data.getInfoType();
        titleText = data.getTitle();
        labelText = data.getLabel();
        durationText = formatDuration(data.getVideoDuration());
        List<String> images = data.getImages();
        List<String> smallImages = data.getSmallImages();

        // Small images take priority over images when their list holds one to three entries. A
        // list that is empty or holds more than three is skipped, and if neither list qualifies,
        // the video thumbnail becomes the single image.
        if (smallImages != null && smallImages.size() == 1) {
            image1Url = smallImages.get(0);
            image2Url = "";
            image3Url = "";
        } else if (smallImages != null && smallImages.size() == 2) {
            image1Url = smallImages.get(0);
            image2Url = smallImages.get(1);
            image3Url = "";
        } else if (smallImages != null && smallImages.size() == 3) {
            image1Url = smallImages.get(0);
            image2Url = smallImages.get(1);
            image3Url = smallImages.get(2);
        } else if (images != null && images.size() == 1) {
            image1Url = images.get(0);
            image2Url = "";
            image3Url = "";
        } else if (images != null && images.size() == 2) {
            image1Url = images.get(0);
            image2Url = images.get(1);
            image3Url = "";
        } else if (images != null && images.size() == 3) {
            image1Url = images.get(0);
            image2Url = images.get(1);
            image3Url = images.get(2);
        } else {
            image1Url = data.getVideoThumbImage();
            image2Url = "";
            image3Url = "";
        }

        // Ad rows get a fixed fallback source label when the brand name is empty, a fixed footer,
        // and a clickable logo and footer that both open a fixed web address.
        if (infoType == InfoType.Ad) {
            String appInfoName = data.getAppBrandName();
            sourceName = TextUtils.isEmpty(appInfoName) ? "精选推荐" : appInfoName;
            footerText = "广告";
            adLogoView.setVisibility(VISIBLE);
            adLogoView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    launchBrowser("https://union.baidu.com");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            adDescView.setClickable(true);
            adDescView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    launchBrowser("https://union.baidu.com");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The app download block and the plain bottom block are exclusive; isAppDownload
            // decides which one shows.
            bottomLayout.setVisibility(data.isAppDownload() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(data.isAppDownload() ? VISIBLE : GONE);

            appNameView.setText(data.getAppBrandName());
            appVersionView.setText("版本:" + data.getAppVersion());
            appPublisherView.setText(data.getAppPublisher());

            privacyLinkView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The URL is read from data when the link is clicked, not when the listener is
                    // set.
                    launchBrowser(data.getAppPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            permissionLinkView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    launchBrowser(data.getAppPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);

            adLogoView.setVisibility(GONE);
            // Non-ad rows remove the footer click listener and clickability left by an earlier ad
            // bind, because the list adapter reuses these views.
            adDescView.setOnClickListener(null);
            adDescView.setClickable(false);

            // INFO and IMAGE rows show the author with a relative update time; VIDEO rows show the
            // author with a play count.
            if (InfoType.INFO == infoType) {
                sourceName = data.getAuthor();
                footerText = formatRelativeTime(data.getUpdateTime());
            } else if (InfoType.IMAGE == infoType) {
                sourceName = data.getAuthor();
                footerText = formatRelativeTime(data.getUpdateTime());
            } else if (InfoType.VIDEO == infoType) {
                sourceName = data.getAuthor();
                footerText = formatPlayCount(data.getVideoPlayCount());
            }
        }
        // Runs last so the child views show the fields assigned above.
        refreshLayout();
    }
}
