// Stand-in for GDT's GDTAppDialogClickListener (Tencent ad SDK, not served): which button of the download dialog was tapped.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
