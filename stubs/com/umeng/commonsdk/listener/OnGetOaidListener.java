// Stand-in for Umeng's OnGetOaidListener (remote analytics service).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
