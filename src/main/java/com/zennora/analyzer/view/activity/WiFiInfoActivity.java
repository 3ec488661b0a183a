/*
 * Fills a data-bound screen with details of the current Wi-Fi connection: DHCP gateway, netmask
 * and DNS servers, the access point's BSSID, frequency and channel, the device's IP and MAC, and
 * the broadcast address. showNetworkInfo reads these values synchronously when the content is
 * created. The host name is looked up on an RxJava io thread and, if it is non-empty, written into
 * tvNetIp on the main thread. Nothing refreshes the values afterwards.
 */
package com.zennora.analyzer.view.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.zennora.analyzer.binding.ActivityWifiInfoBinding;
import com.zennora.analyzer.utils.InetUtils;
import com.zennora.analyzer.utils.IntentUtils;
import com.zennora.analyzer.utils.wifi.ChannelRegistry;
import com.zennora.analyzer.utils.wifi.ConnectionUtils;
import com.zennora.analyzer.view.activity.base.BindingBaseActivity;
import com.wifianalyzer.networktools.networkanalyzer.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class WiFiInfoActivity extends BindingBaseActivity<ActivityWifiInfoBinding> {

    @Override
    protected Toolbar getToolbar() {
        // The toolbar is taken from the binding's viewTitle child.
        return binding.viewTitle.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.wifi_info);
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_wifi_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // Runs before the subscription, so the synchronous fields are filled first and the host
        // name arrives later.
        showNetworkInfo();
        initReserved();
        // Resolve the host name off the main thread and show it on the main thread
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // The host lookup, which may be slow, runs here on the io scheduler set below.
                emitter.onNext(IntentUtils.getHostName());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String host) {
                // A null or empty host leaves the label as it was.
                if (!TextUtils.isEmpty(host)) {
                    binding.tvNetIp.setText(getString(R.string.host) + ": " + host);
                }
            }

            // Errors from the lookup are dropped, so the label keeps its earlier text.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListeners() {

    }

    private void initReserved() {

    }


    private void showNetworkInfo() {
        // WifiManager is taken from the application context, as Android lint asks, so that the
        // service does not keep the activity alive.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // getDhcpInfo can return null, in which case the four DHCP labels keep their layout text.
        if (dhcpInfo != null) {
            String gate = IntentUtils.intToIp(dhcpInfo.gateway);
            String netmask = IntentUtils.intToIp(dhcpInfo.netmask);
            String dns1 = IntentUtils.intToIp(dhcpInfo.dns1);
            String dns2 = IntentUtils.intToIp(dhcpInfo.dns2);
            binding.tvWifiDns1.setText(getString(R.string.dns) + "1 : " + dns1);
            binding.tvWifiDns2.setText(getString(R.string.dns) + "2 : " + dns2);
            binding.tvWifiGateway.setText(getString(R.string.gate_way) + ": " + gate);
            binding.tvWifiNetmask.setText(getString(R.string.subnet_mask) + ": " + netmask);
        }
        WifiInfo wifiInfo = ConnectionUtils.getWifiInfo(this);
        if (wifiInfo != null) {
            binding.tvWifiMac.setText(getString(R.string.mac_address) + " " + wifiInfo.getBSSID());
            // WifiInfo.getFrequency exists only from API 21, so older devices show no frequency or
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.tvWifiFrequency.setText(getString(R.string.frequency) + ": " + wifiInfo.getFrequency() + " MHz");
                binding.tvWifiChannel.setText(getString(R.string.channel) + ": " + ChannelRegistry.frequencyToChannel(wifiInfo.getFrequency()));
            }
            binding.tvDeviceIp.setText(getString(R.string.ip_address) + " " + IntentUtils.intToIp(wifiInfo.getIpAddress()));
            binding.tvDeviceMac.setText(getString(R.string.mac_address) + " " + IntentUtils.getMacAddress(this));
        }
        try {
            // An IOException from the broadcast lookup is only logged; this label keeps its layout
            // text, and the other fields are already set.
            binding.tvWifiBroadcastAddress.setText(getString(R.string.broadcast_address) + ": " + InetUtils.getBroadcastAddress(this).getHostAddress());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
