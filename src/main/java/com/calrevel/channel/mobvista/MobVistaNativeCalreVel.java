/*
 * A single MobVista native ad. load() requests one campaign for the ad unit and keeps the first
 * one returned. The second constructor skips loading and holds a handler and campaign that came
 * from a multi-ad request. Callers read the result through getCampaign() and getMvNativeHandler();
 * on the first path both stay null until a load succeeds. Load, failure, click and impression
 * callbacks are forwarded to the Matrix listener whenever one is set.
 */
package com.calrevel.channel.mobvista;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;

import java.util.List;
import java.util.Map;

/**
 * One MobVista native ad. It either loads its own campaign through load() or wraps a campaign
 * handed over by MobVistaNativeManagerCalreVel.
 */
public class MobVistaNativeCalreVel  extends GenericNativeAd {

    /**
     * Filled by a successful load or by the second constructor; the first constructor leaves it
     * null.
     */
    Campaign campaign;
    private MvNativeHandler mvNativeHandler;

    public MobVistaNativeCalreVel(@NonNull Context context, @NonNull MobVistaNativeOptions options, @NonNull MatrixNativeAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(),listener);
    }

    public MobVistaNativeCalreVel(@NonNull Context context, @NonNull MvNativeHandler mvNativeHandler,@NonNull Campaign campaign) {
        // Passes null for the ad unit id and the listener, and true for enabled. The wrapped
        // campaign is already loaded.
        super(context, null, true, null);
        this.mvNativeHandler = mvNativeHandler;
        this.campaign = campaign;
    }

    public Campaign getCampaign(){
        return this.campaign;
    }

    public MvNativeHandler getMvNativeHandler(){
        return this.mvNativeHandler;
    }

    @Override
    public void load() {
        try {
            Map<String, Object> properties = MvNativeHandler.getNativeProperties(getAdUnitId());
            // ad_num 1 asks for a single campaign. The video size is fixed at 720 by 480 for every
            // request.
            properties.put("ad_num", 1);
            properties.put("native_video_width", 720);
            properties.put("native_video_height", 480);

            mvNativeHandler = new MvNativeHandler(properties, getContext());
            mvNativeHandler.setAdListener(new NativeListener.NativeAdListener() {
                @Override
                public void onAdLoaded(List<Campaign> campaigns, int template) {
                    // Only the first campaign is kept, which matches the ad_num of 1 set above.
                    campaign = campaigns.get(0);

                    if(getListener()!=null){
                        getListener().onAdLoaded(MobVistaNativeCalreVel.this);
                    }
                }

                @Override
                public void onAdLoadError(String message) {

                    if(getListener()!=null){
                        getListener().onAdFailedToLoad(MobVistaNativeCalreVel.this,channel, message, 0);
                    }
                }

                // Frame results are ignored; campaigns arrive only through onAdLoaded.
                @Override
                public void onAdFramesLoaded(List<Frame> list) {

                }

                @Override
                public void onAdClick(Campaign campaign) {

                    if(getListener()!=null){
                        getListener().onAdClicked(MobVistaNativeCalreVel.this);
                    }

                }

                // The SDK passes an int with each impression. It is dropped, and one impression
                // event is forwarded per call.
                @Override
                public void onLoggingImpression(int i) {
                    if(getListener()!=null){
                        getListener().onAdImpression(MobVistaNativeCalreVel.this);
                    }
                }
            });
            mvNativeHandler.load();
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from building or loading the handler reach the listener as a load failure
            // with code 0.
            if(getListener()!=null){
                getListener().onAdFailedToLoad(MobVistaNativeCalreVel.this,channel, e.getMessage(), 0);
            }
        }
    }
}
