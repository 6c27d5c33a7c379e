/*
 * Exposes a third-party AdError through the Bridge interface. call converts the incoming ValueSet
 * to a SparseArray and passes it to applyFunction, which returns the error code for function code
 * 40005 and the error message for 40006.
 */
package ad.nativeexpress;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.qq.e.comm.util.AdError;

/**
 * 透传三方的错误信息，获取错误码
 */
public final class AdErrorBridge extends AdnAdapterBaseFunction implements  Bridge {

    public final AdError adError;

    public AdErrorBridge(AdError adError) {
        this.adError = adError;
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        // If adError is null, this returns 0 for the code and an empty string for the message
        // instead of failing.
        if(i == 40005) {
            return adError != null ?adError.getErrorCode():0;
        }
        if(i == 40006) {
            return adError != null ? adError.getErrorMsg():"";
        }
        // Any other function code returns null, as get and values always do.
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        return applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet),cls);
    }
}
