/*
 * Runs a one-shot network diagnosis and publishes its progress as JSON snapshots. start creates a
 * fresh result bean and disposable container, then launches three independent RxJava pipelines: a
 * public IP lookup, a read of the device DNS servers, and a batch of host tests. The host tests
 * cover the API, chapter and book hosts plus any hosts parsed from a JSON key list. Each fixed
 * host test pairs an HTTP health request, made through its own client whose event listener
 * supplies timing, with a DNS lookup; the extra hosts are measured by running the system ping
 * command. Every pipeline writes into the shared result under a lock on the singleton, serializes
 * the whole bean with Gson and posts it on the main thread as a DiagnosisEvent, so listeners see
 * the result fill in step by step.
 */
package com.ixlefen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.android.zhuishushenqi.httpcore.converter.ZSGsonConverterFactory;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager;
import com.sollalix.zhuishushenqi.model.networkdiagnosis.InternationalIPBean;
import com.sollalix.zhuishushenqi.model.networkdiagnosis.NetworkDiagnosisBean;
import com.sollalix.zhuishushenqi.model.networkdiagnosis.PublicNetworkBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Response;

public class NetworkDiagnosis{

    /**
     * Holds the subscriptions started by start's three pipelines. It is only created in start, so
     * start must run before queryPublicIp, reportDnsInfo or runAllTests, which all add to it.
     */
    public CompositeDisposable disposables;
    /**
     * One Gson instance serializes every snapshot, and each of those toJson calls happens inside a
     * synchronized block on the singleton.
     */
    public Gson gson = new Gson();

    public static NetworkDiagnosis instance;

    /**
     * Lazily created with double-checked locking: the unsynchronized first check skips the lock
     * once the instance exists, and the second check inside the lock stops two racing threads from
     * each constructing one. The returned object is also the monitor that guards diagnosisResult.
     */
    public static NetworkDiagnosis getInstance() {

        if (instance == null) {
            synchronized (NetworkDiagnosis.class) {
                if (instance == null) {
                    instance = new NetworkDiagnosis();
                }
            }
        }
        return instance;
    }

    /**
     * The report that the pipelines fill in. It is replaced by start, and pipeline callbacks touch
     * it only inside synchronized (getInstance()) blocks, because those callbacks run on different
     * io threads.
     */
    public NetworkDiagnosisBean diagnosisResult;

    /**
     * 测试第三方域名
     */
    public Flowable<NetworkDiagnosisBean.AddressInfoBean> testPublicDomains(final String publicDomainKeys) {
        // The input is a JSON string parsed into a PublicNetworkBean. If parsing throws, the error
        // is only printed and nothing is emitted. Any error later in the chain, such as a failure
        // while iterating the domain list, is absorbed by onErrorResumeNext, which ends this
        // stream quietly instead of failing the merged stream in runAllTests.
        return Flowable.create(new FlowableOnSubscribe<PublicNetworkBean>() {
            @Override
            public void subscribe(FlowableEmitter<PublicNetworkBean> e) throws Exception {
                try {
                    PublicNetworkBean publicNetworkBean = new Gson().fromJson(publicDomainKeys, PublicNetworkBean.class);
                    e.onNext(publicNetworkBean);
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<PublicNetworkBean, Flowable<NetworkDiagnosisBean.AddressInfoBean>>() {
                    @Override
                    public Flowable<NetworkDiagnosisBean.AddressInfoBean> apply(PublicNetworkBean publicNetworkBean) throws Exception {

                        Flowable<NetworkDiagnosisBean.AddressInfoBean> flowables = Flowable.empty();

                        // Each domain entry with both key and value present becomes one ping task,
                        // and entries missing either are skipped. Starting from Flowable.empty and
                        // chaining mergeWith subscribes to all pings at once, each on an io
                        // thread, and emits each AddressInfoBean as soon as its ping finishes, in
                        // no fixed order.
                        for(PublicNetworkBean.DomainBean domainBean: publicNetworkBean.getDomain()){
                            if(domainBean.getKey()!=null && domainBean.getValue() !=null ){
                                flowables = flowables.mergeWith(createAddressInfo(domainBean.getKey(), domainBean.getValue()));
                            }
                        }

                        return flowables;
                    }
                }).onErrorResumeNext(Flowable.<NetworkDiagnosisBean.AddressInfoBean>empty());
    }

    /**
     * 测试api域名
     */
    public Flowable<NetworkDiagnosisBean.AddressInfoBean> testApiDomain() throws IllegalAccessException {

        // A fresh listener per test keeps the timing read in map tied to this test's requests
        // only, because createRetrofit attaches it to a new OkHttpClient.
        final DnsTimingListener timing = new DnsTimingListener();
        final String host = ApiService.getApiHost();
        // hostName is only the host part of the base URL. It is used as the label and as the name
        // given to resolveIpAddress, while the full URL stays the Retrofit base.
        final String hostName = Uri.parse(host).getHost();

        final NetworkDiagnosisBean.AddressInfoBean addressInfoBean = new NetworkDiagnosisBean.AddressInfoBean();
        addressInfoBean.setHost(hostName);
        addressInfoBean.setKey("api");

        final Retrofit retrofit = createRetrofit(timing, host);
        // Records the HTTPDNS flag for this base URL when the Flowable is built, before any
        // request is made.
        setHttpDnsInfo(addressInfoBean, retrofit.getBaseUrl().url());

        // The response body is ignored; reaching map is what counts as success. speed then holds
        // the listener's timing string, and the code is set to the fixed text 200 rather than read
        // from the response.
        Flowable<NetworkDiagnosisBean.AddressInfoBean> healthStatusObs = retrofit.create(ApiHealthApi.class).fetchApiHealth()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, NetworkDiagnosisBean.AddressInfoBean>() {
                    @Override
                    public NetworkDiagnosisBean.AddressInfoBean apply(ResponseBody responseBody) throws Exception {
                        addressInfoBean.setSpeed(timing.getDnsTiming());
                        addressInfoBean.setResponseCode("200");
                        return addressInfoBean;
                    }
                })
                .onErrorReturn(new Function<Throwable, NetworkDiagnosisBean.AddressInfoBean>() {
                    @Override
                    public NetworkDiagnosisBean.AddressInfoBean apply(Throwable throwable) throws Exception {
                        // An HttpException carries the server's response, so its status code is
                        // recorded along with the timing. Any other failure, such as a timeout or
                        // an unresolvable host, stores the exception message in speed and the text
                        // NULL as the code.
                        if(throwable instanceof HttpException) {
                            Response response = ((HttpException) throwable).response();
                            // The try keeps an unexpected failure while reading the response from
                            // escaping, so the bean is still returned and the stream does not
                            // fail.
                            try {
                                addressInfoBean.setResponseCode(response.code() + "");
                                addressInfoBean.setSpeed(timing.getDnsTiming());
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            addressInfoBean.setSpeed(throwable.getMessage());
                            addressInfoBean.setResponseCode("NULL");
                        }
                        return addressInfoBean;
                    }
                });

        // zip pairs the health result with the string from resolveIpAddress, which is either the
        // first IPv4 address or an error text. The bean handed to apply is the same object built
        // above, so the IP is simply added to it.
        return Flowable.zip(healthStatusObs, resolveIpAddress(hostName),new BiFunction<NetworkDiagnosisBean.AddressInfoBean, String, NetworkDiagnosisBean.AddressInfoBean>() {
            @Override
            public NetworkDiagnosisBean.AddressInfoBean apply(NetworkDiagnosisBean.AddressInfoBean addressInfoBean, String ip) throws Exception {
                addressInfoBean.setIp(ip);
                return addressInfoBean;
            }
        });
    }

    /**
     * 测试小说域名
     */
    public Flowable<NetworkDiagnosisBean.AddressInfoBean> testBookDomain() throws IllegalAccessException {

        // Follows the same steps as testApiDomain against the distributed book host, labelled
        // bookApi. The differences are that success also sets the host again and that an HTTP
        // error stores the exception message, not the timing, in speed.
        final DnsTimingListener timing = new DnsTimingListener();
        final String host = DistributeBookRelativeHostManager.getHost();
        final String hostName = Uri.parse(host).getHost();

        final NetworkDiagnosisBean.AddressInfoBean addressInfoBean = new NetworkDiagnosisBean.AddressInfoBean();
        addressInfoBean.setKey("bookApi");
        addressInfoBean.setHost(hostName);

        final Retrofit retrofit = createRetrofit(timing, host);
        setHttpDnsInfo(addressInfoBean, retrofit.getBaseUrl().url());

        Flowable<NetworkDiagnosisBean.AddressInfoBean> healthStatusObs = retrofit.create(BookOnlineApi.class).fetchOnlineStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, NetworkDiagnosisBean.AddressInfoBean>() {
                    @Override
                    public NetworkDiagnosisBean.AddressInfoBean apply(ResponseBody responseBody) throws Exception {
                        addressInfoBean.setSpeed(timing.getDnsTiming());
                        addressInfoBean.setHost(hostName);
                        addressInfoBean.setResponseCode("200");
                        return addressInfoBean;
                    }
                })
                .onErrorReturn(new Function<Throwable, NetworkDiagnosisBean.AddressInfoBean>() {
                    @Override
                    public NetworkDiagnosisBean.AddressInfoBean apply(Throwable throwable) throws Exception {
                        if(throwable instanceof HttpException) {
                            Response response = ((HttpException) throwable).response();
                            try {
                                addressInfoBean.setSpeed(throwable.getMessage());
                                addressInfoBean.setResponseCode(response.code() + "");
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            addressInfoBean.setSpeed(throwable.getMessage());
                            addressInfoBean.setResponseCode("NULL");
                        }
                        return addressInfoBean;
                    }
                });

        return Flowable.zip(healthStatusObs, resolveIpAddress(hostName),new BiFunction<NetworkDiagnosisBean.AddressInfoBean, String, NetworkDiagnosisBean.AddressInfoBean>() {
            @Override
            public NetworkDiagnosisBean.AddressInfoBean apply(NetworkDiagnosisBean.AddressInfoBean addressInfoBean, String ip) throws Exception {
                addressInfoBean.setIp(ip);
                return addressInfoBean;
            }
        });
    }

    /**
     * 测试章节域名
     */
    public Flowable<NetworkDiagnosisBean.AddressInfoBean> testChapterDomain() throws IllegalAccessException {

        // Same flow again for the chapter host, whose URL comes from
        // DistributeChapterManager.getLatestChapterUrl. reportDnsInfo writes that same URL into
        // the report as the chapter domain. Error handling matches testBookDomain.
        final DnsTimingListener timing = new DnsTimingListener();
        final String host = DistributeChapterManager.getInstance().getLatestChapterUrl();
        final String hostName = Uri.parse(host).getHost();

        final NetworkDiagnosisBean.AddressInfoBean addressInfoBean = new NetworkDiagnosisBean.AddressInfoBean();
        addressInfoBean.setKey("chapter");
        addressInfoBean.setHost(hostName);

        final Retrofit retrofit = createRetrofit(timing, host);
        setHttpDnsInfo(addressInfoBean, retrofit.getBaseUrl().url());

        Flowable<NetworkDiagnosisBean.AddressInfoBean> healthStatusObs = retrofit.create(ChapterHealthApi.class).fetchChapterHealth()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, NetworkDiagnosisBean.AddressInfoBean>() {
                    @Override
                    public NetworkDiagnosisBean.AddressInfoBean apply(ResponseBody responseBody) throws Exception {
                        addressInfoBean.setSpeed(timing.getDnsTiming());
                        addressInfoBean.setHost(hostName);
                        addressInfoBean.setResponseCode("200");
                        return addressInfoBean;
                    }
                })
                .onErrorReturn(new Function<Throwable, NetworkDiagnosisBean.AddressInfoBean>() {
                    @Override
                    public NetworkDiagnosisBean.AddressInfoBean apply(Throwable throwable) throws Exception {
                        if(throwable instanceof HttpException) {
                            Response response = ((HttpException) throwable).response();
                            try {
                                addressInfoBean.setSpeed(throwable.getMessage());
                                addressInfoBean.setResponseCode(response.code() + "");
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            addressInfoBean.setSpeed(throwable.getMessage());
                            addressInfoBean.setResponseCode("NULL");
                        }
                        return addressInfoBean;
                    }
                });

        return Flowable.zip(healthStatusObs, resolveIpAddress(hostName),new BiFunction<NetworkDiagnosisBean.AddressInfoBean, String, NetworkDiagnosisBean.AddressInfoBean>() {
            @Override
            public NetworkDiagnosisBean.AddressInfoBean apply(NetworkDiagnosisBean.AddressInfoBean addressInfoBean, String ip) throws Exception {
                addressInfoBean.setIp(ip);
                return addressInfoBean;
            }
        });
    }

    /**
     * 获取当前网络的DNS服务器地址，多个以"|"分隔
     */
    public final String readDnsServers(Context context) {

        // ConnectivityManager.getAllNetworks and LinkProperties.getDnsServers need API 21. Older
        // devices fall back to the Wi-Fi DHCP values, which give null when no WifiManager is
        // available, because the map then has no dns entry.
        if(Build.VERSION.SDK_INT >= 21){
            StringBuilder sb = new StringBuilder();

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            Network[] networks = connectivityManager.getAllNetworks();
            for(Network network: networks){
                // Only networks of the same transport type as the active one are read, so a Wi-Fi
                // and a mobile network that are up at the same time do not mix their servers. With
                // no active network, nothing is appended and an empty string results.
                if (activeNetwork != null && connectivityManager.getNetworkInfo(network).getType() ==activeNetwork.getType()){
                    LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                    List<InetAddress> addrs = linkProperties.getDnsServers();
                    for(InetAddress inetAddress:addrs){
                        // IPv6 servers are skipped, and each IPv4 server is followed by a pipe.
                        if(inetAddress instanceof Inet4Address){
                            sb.append(inetAddress.getHostAddress()).append("|");
                        }
                    }

                }
            }

            // Drops the trailing pipe: two servers first build a|b| and return a|b, while no
            // servers return the empty builder text.
            if(sb.length()>0){
                return sb.substring(0,sb.length()-1);

            }else{
                return sb.toString();
            }

        }else {
            // The fallback joins DHCP dns1 and dns2 with a pipe, so an unset second server still
            // appears after the pipe as 0.0.0.0.
            Map<String, String> wifiDhcpInfo = getWifiDhcpInfo(context);
            return wifiDhcpInfo.get("dns");
        }

    }

    /**
     * DNS解析
     */
    public Flowable<String> resolveIpAddress(final String hostName){
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {

                // getAllByName blocks during the lookup, which is why the source subscribes on io.
                // The first IPv4 address is emitted and the method returns. If none is IPv4, a
                // fixed message is emitted instead, and a thrown lookup error becomes its message
                // through onErrorReturn. The string a caller receives is therefore either an
                // address or a description.
                InetAddress[] ors= InetAddress.getAllByName(hostName);
                if(ors != null && ors.length != 0){
                    for(InetAddress or : ors){
                        if(or != null && or instanceof Inet4Address && or.getHostAddress() !=null){
                            emitter.onNext(or.getHostAddress());
                            return;
                        }
                    }
                    emitter.onNext("Parsed Ip Address Is Null");

                }else{
                    emitter.onNext("Parsed Ip Address Array Is Empty");
                }

            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        return throwable.getMessage();
                    }
                });
    }

    /**
     * Reads the DNS servers off the main thread. Then, under the singleton lock, it stores them
     * together with the current API host and chapter URL and serializes the whole report; the JSON
     * is posted on the main thread.
     */
    public void reportDnsInfo(final Context context) {

        Disposable disposable = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {

                String dns = readDnsServers(context);
                // A null DNS result is replaced by an empty string because RxJava 2 does not
                // accept null items.
                if(dns != null){
                    e.onNext(dns);
                }else{
                    e.onNext("");
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        synchronized (getInstance()) {
                            diagnosisResult.setDnsIp(s);
                            diagnosisResult.setApiDomain(ApiService.getApiHost());
                            diagnosisResult.setChapterDomain(DistributeChapterManager.getInstance().getLatestChapterUrl());
                            return gson.toJson(diagnosisResult);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        EventBus.getStore().post(new DiagnosisEvent(s));
                    }
                });

        // Keeps this subscription in the container created for the current run, alongside the
        // other two pipelines.
        disposables.add(disposable);
    }

    /**
     * Order matters: the result bean and the container must exist before the three launches, since
     * each pipeline writes to the bean and adds its subscription to the container. The launches
     * return at once and their work proceeds concurrently, so the order of events depends on which
     * pipeline finishes first. Calling start again begins a new report in a new container.
     */
    public void start(Context context, String publicDomainKeys) throws IllegalAccessException {

        diagnosisResult = new NetworkDiagnosisBean();
        disposables = new CompositeDisposable();

        queryPublicIp();
        reportDnsInfo(context);
        runAllTests(publicDomainKeys);

    }

    /**
     * Ten-second connect, read and write timeouts bound each request. The event listener is how
     * DnsTimingListener observes the call, and the socket factory, trust manager and hostname
     * verifier come from OkHttpHelper. The declared IllegalAccessException passes up through
     * createRetrofit to every fixed-host test and to start.
     */
    public final OkHttpClient createHttpClient(EventListener eventListener) throws IllegalAccessException {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .eventListener(eventListener)
                .sslSocketFactory(OkHttpHelper.createTrustedSocketFactory(), new OkHttpHelper.SystemTrustManager())
                .hostnameVerifier(new OkHttpHelper.VerifyingHostnameVerifier())
                .build();
    }

    /**
     * The four test streams are merged, so results from the three fixed hosts and from each pinged
     * host arrive in completion order. Each result is appended to the other list under the lock,
     * and the list is created on first use. The full report is serialized after every addition, so
     * n results produce n events, each a longer snapshot than the one before.
     */
    public void runAllTests(String publicDomainKeys) throws IllegalAccessException {

        // The test methods are called here, while the chain is being assembled, so their clients
        // are built and setHttpDnsInfo runs on the calling thread. The requests and pings start
        // only when subscribe is reached.
        Disposable disposable = Flowable.merge(testApiDomain(), testChapterDomain(), testBookDomain(), testPublicDomains(publicDomainKeys))
                .observeOn(Schedulers.io())
                .map(new Function<NetworkDiagnosisBean.AddressInfoBean, String>() {
                    @Override
                    public String apply(NetworkDiagnosisBean.AddressInfoBean addressInfoBean) throws Exception {

                        // createAddressInfo delivers ping results on the main thread, so the
                        // observeOn(io) above moves them back to a background thread before the
                        // lock is taken and the report is serialized.
                        synchronized (getInstance()){
                            if(diagnosisResult.getOther() == null){
                                List<NetworkDiagnosisBean.AddressInfoBean> list = new ArrayList<>();
                                list.add(addressInfoBean);
                                diagnosisResult.setOther(list);
                            }else{
                                diagnosisResult.getOther().add(addressInfoBean);
                            }
                            return gson.toJson(diagnosisResult);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        EventBus.getStore().post(new DiagnosisEvent(s));
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Asks a public IP lookup service for the address the device appears from and stores the
     * response's query field as the report's ip. A failed request becomes a bean whose query is
     * the error message, so the report then shows that error text in place of an address.
     */
    public void queryPublicIp() throws IllegalAccessException {

        // This listener is created only because createRetrofit requires one; nothing here reads
        // its timings afterwards.
        DnsTimingListener eventListener = new DnsTimingListener();
        Retrofit retrofit = createRetrofit(eventListener, "http://ip-api.com");
        Disposable disposable = retrofit.create(IpApi.class).fetchIpInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .onErrorReturn(new Function<Throwable, InternationalIPBean>() {
                    @Override
                    public InternationalIPBean apply(Throwable throwable) throws Exception {
                        InternationalIPBean bean = new InternationalIPBean();
                        bean.setQuery(throwable.getMessage());
                        return bean;
                    }
                })
                .map(new Function<InternationalIPBean, String>() {
                    @Override
                    public String apply(InternationalIPBean bean) throws Exception {
                        synchronized (getInstance()){
                            diagnosisResult.setIp(bean.getQuery());
                            return gson.toJson(diagnosisResult);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String networkInfo) throws Exception {
                        EventBus.getStore().post(new DiagnosisEvent(networkInfo));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //no-op
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Each path is relative to the base URL passed to createRetrofit. The JSON body is turned into
     * InternationalIPBean by the converter that createRetrofit registers.
     */
    public interface IpApi {
        @GetApiPath("/json")
        Flowable<InternationalIPBean> fetchIpInfo();
    }

    /**
     * The health endpoints return ResponseBody because the tests look only at success or HTTP
     * status, not at content.
     */
    public interface ApiHealthApi {
        @GetApiPath("/healthz")
        Flowable<ResponseBody> fetchApiHealth();
    }

    public interface BookOnlineApi {
        @GetApiPath("/online")
        Flowable<ResponseBody> fetchOnlineStatus();
    }

    public interface ChapterHealthApi {
        @GetApiPath("/healthz")
        Flowable<ResponseBody> fetchChapterHealth();
    }

    /**
     * Wraps the blocking pingHost so it runs on an io thread when subscribed. It emits the bean
     * that pingHost returns and delivers it on the main thread.
     */
    public final Flowable<NetworkDiagnosisBean.AddressInfoBean> createAddressInfo(final String key,
                                                                                    final String host) {
        return Flowable.create(new FlowableOnSubscribe<NetworkDiagnosisBean.AddressInfoBean>() {
            @Override
            public void subscribe(FlowableEmitter<NetworkDiagnosisBean.AddressInfoBean> e) throws Exception {

                e.onNext(pingHost(key,host));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a separate client on each call, so each listener sees only the requests of its own
     * test. Gson conversion comes from ZSGsonConverterFactory, and the RxJava 2 adapter lets the
     * interface methods return Flowable.
     */
    public final Retrofit createRetrofit(final EventListener eventListener, final String baseUrl) throws IllegalAccessException {
        return new Retrofit.Builder().client(createHttpClient(eventListener)).baseUrl(baseUrl)
                .addConverterFactory(ZSGsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * 获取Wifi相关信息
     */
    public final Map<String,String> getWifiDhcpInfo(Context context) {
        // Returns an empty map when the WifiManager service is missing. Every address field goes
        // through intToIpString, while leaseDuration is written as a plain number.
        Map infoMap = new HashMap();

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager!=null) {
            DhcpInfo info = wifiManager.getDhcpInfo();

            //dns服务器
            infoMap.put("dns",intToIpString(info.dns1) + "|" + intToIpString(info.dns2));

            //默认网关IP
            infoMap.put("wifi-gateway",intToIpString(info.gateway));

            //ipAddress
            infoMap.put("ip",intToIpString(info.ipAddress));

            //子网掩码
            infoMap.put("wifi-netmask",intToIpString(info.netmask));

            //获取租约长度
            infoMap.put("wifi-leaseTime",String.valueOf(info.leaseDuration));

            //dhcp服务器
            infoMap.put("wifi-dhcpServer",intToIpString(info.serverAddress));
        }
        return infoMap;
    }
    /**
     * Treats the lowest byte as the first octet: 0x04030201 gives 1.2.3.4. The unsigned shift
     * followed by the mask keeps each octet in 0..255 even when the int is negative, so 0xFFFFFFFF
     * gives 255.255.255.255.
     */
    public final String intToIpString(int addressInt) {
        return ((addressInt)&0xFF)+"."+
                ((addressInt>>>8)&0xFF)+"."+
                ((addressInt>>>16)&0xFF)+"."+
                ((addressInt>>>24)&0xFF);
    }


    /**
     * 解析ping命令的结果
     * 字符串格式为 64 bytes from <ip>: icmp_seq=5 ttl=53 time=205.34 ms
     * @param line ping命令执行后每一行结果
     * @return name: ip地址，value: 延时，以ms为单位；无法解析时返回null
     */
    public final NameValueItem parsePingLine(String line) {
        // Lines without both from and time=, such as the PING header or the statistics summary, do
        // not match and yield null. Group 1 is greedy up to the last colon before time=, which on
        // the sample line is the address. Group 2 is parsed as a double, and a non-numeric time
        // throws, is caught and also yields null.
        try {
            //64 bytes from <ip>: icmp_seq=5 ttl=53 time=205.34 ms
            String regex = "from (.*):.*time=(.*) ms";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(line);
            if (m.find()) {
                NameValueItem item = new NameValueItem();
                item.setName(m.group(1));
                item.setValue(Double.parseDouble(m.group(2)));
                return item;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the system ping binary with five probes and a 30-second deadline, averages the reply
     * times it prints and records the exit status.
     */
    public final NetworkDiagnosisBean.AddressInfoBean pingHost(String key, String host) {
        Process process = null;
        BufferedReader reader = null;
        NetworkDiagnosisBean.AddressInfoBean addressInfoBean = new NetworkDiagnosisBean.AddressInfoBean();
        addressInfoBean.setKey(key);
        try {
            /**
             * -c 后面数字是ping的次数
             * -w 后面数字是超时的秒数
             */
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "5", "-w", "30", host});
            if(process == null) {
                addressInfoBean.setResponseCode("process is null");
                return addressInfoBean;
            }

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;

            int times = 0;
            double responseContent = 0;
            String ip=null;

            // Output is read to the end before waitFor, so the process cannot stall on a full
            // output pipe. The first replying address becomes ip.
            while ((line = reader.readLine()) != null) {
                NameValueItem item = parsePingLine(line);
                if (item != null) {
                    times ++;
                    responseContent += item.getValue();
                    if ( ip == null ) {
                        ip = item.getName();
                    }
                }
            }

            addressInfoBean.setIp(ip);
            // The average of the parsed times is truncated to an int: replies of 20.5 and 31.0 ms
            // sum to 51.5, which divided by 2 is 25.75 and is recorded as 25ms. With no parsed
            // replies, 0.0/0 is NaN, which casts to 0 and gives 0ms.
            int averageResponseContent = (int) (responseContent/times);
            addressInfoBean.setSpeed(averageResponseContent+"ms");
            // The response code is ping's exit status written as text, for example 0 when it ends
            // normally.
            int status = process.waitFor();
            addressInfoBean.setResponseCode(""+status);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on every path, including the early return, destroying the
            // process and closing the reader. After an IOException or an interrupt, the bean keeps
            // only the fields set before the failure.
            if (process != null) {
                process.destroy();
            }
            if ( reader != null ) {
                try {
                    reader.close();
                } catch ( IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return addressInfoBean;
    }

    public final void setHttpDnsInfo(NetworkDiagnosisBean.AddressInfoBean addressInfoBean, URL url){
        URL apiHttpDnsUrl = UrlUtil.identity(url);
        // UrlUtil.identity decides the flag. When it returns null, the bean gets 否 (no) and an
        // empty IP; otherwise it gets 是 (yes) and the host of the returned URL as the HTTPDNS IP.
        if(apiHttpDnsUrl == null){
            addressInfoBean.setHttpdns("否");
            addressInfoBean.setHttpdnsIP("");
        }else{
            addressInfoBean.setHttpdns("是");
            addressInfoBean.setHttpdnsIP(apiHttpDnsUrl.getHost());
        }
    }
}
