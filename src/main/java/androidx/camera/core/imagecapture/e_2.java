/*
 * Adapter that implements three listener interfaces over the same pair of objects. Each method
 * casts the pair to the types it needs and forwards to a static helper, so an instance only works
 * through the interface matching the objects it was built with.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.lorradex.app2.AdMobBridge;

public final class e_2 implements ImageReaderProxy.OnImageAvailableListener, CallbackToFutureAdapter.Resolver, OnUserEarnedRewardListener {
    public final Object target;
    public final Object arg1;

    /**
     * No selector is stored, so the caller must pass objects whose types suit the one interface it
     * will invoke; any other call fails on the casts.
     */
    public e_2(Object target, Object arg1) {
        this.target = target;
        this.arg1 = arg1;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ProcessCameraProvider.a((ProcessCameraProvider) this.target, completer, (CameraX) this.arg1);
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        // Here the second object is treated as a downstream image listener, while the reward
        // callback treats the same field as a String.
        NoMetadataImageReader.a((NoMetadataImageReader) this.target, (ImageReaderProxy.OnImageAvailableListener) this.arg1, imageReaderProxy);
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdMobBridge.onRewardEarned((AdMobBridge) this.target, (String) this.arg1, rewardItem);
    }
}
