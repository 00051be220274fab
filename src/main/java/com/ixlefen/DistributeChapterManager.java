/*
 * Picks the chapter host to request for a table of contents and rotates hosts after errors.
 * saveChapterHosts stores each toc's host list as a HostGroup, reusing an equal group, and maps
 * the toc id to that group's position. getChapterUrl looks up that position and returns the
 * group's current host, falling back to the default group. updateHostOnError finds the group
 * matching a failing URL and advances it to its next host. All of this state lives in one lazily
 * created shared instance.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.Toc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributeChapterManager {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile DistributeChapterManager instance;
    /**
     * Maps a toc id to a position in hostGroups. Groups are only ever appended, so a stored
     * position keeps pointing at the same group.
     */
    public Map<String, Integer> tocIndexMap = new HashMap<>();
    public List<HostGroup> hostGroups = new ArrayList<>();

    public HostGroup defaultHostGroup = new HostGroup(new String[]{"http://chapter3.reader.example", "http://chapterup3.reader.example"});
    public HostGroup backupHostGroup = new HostGroup(new String[]{"http://chapter31.reader.example","http://chapter32.reader.example"});

    public String latestChapterUrl;

    public static DistributeChapterManager getInstance() {
        if (instance == null) {
            synchronized (DistributeChapterManager.class) {
                if (instance == null) {
                    instance = new DistributeChapterManager();
                }
            }
        }
        return instance;
    }

    public HostGroup findHostGroup(String host) {
        if (host == null) {
            return null;
        }
        for (int i = hostGroups.size() - 1; i >= 0; i--) {
            HostGroup hostGroup = hostGroups.get(i);
            if (hostGroup.containsHost(host)) {
                return hostGroup;
            }
        }
        if (defaultHostGroup.containsHost(host)) {
            return defaultHostGroup;
        }
        return null;
    }


    public String getChapterUrl(String tocId) {
        Logger4.logInfo("DistributeChapter", "getDistributeChapterUrlByTocId tocId=" + tocId);
        if (TextUtils.isEmpty(tocId)) {
            latestChapterUrl = defaultHostGroup.getCurrentHost();
            Logger4.logInfo("DistributeChapter", "getDistributeChapterUrlByTocId mLatestChapterUrl1=" + latestChapterUrl);
            return latestChapterUrl;
        }
        // Unknown toc ids and positions outside hostGroups fall back to the default group's
        // current host. Every path also stores its result in latestChapterUrl.
        Integer index = this.tocIndexMap.get(tocId);
        if (index == null) {
            latestChapterUrl = defaultHostGroup.getCurrentHost();
            Logger4.logInfo("DistributeChapter", "getDistributeChapterUrlByTocId mLatestChapterUrl2=" + latestChapterUrl);
            return latestChapterUrl;
        }
        int idx = index;
        if (idx >= 0 && idx <= hostGroups.size() - 1) {
            HostGroup hostGroup = hostGroups.get(idx);
            latestChapterUrl = hostGroup.getCurrentHost();
            Logger4.logInfo("DistributeChapter", "getDistributeChapterUrlByTocId mLatestChapterUrl4=" + latestChapterUrl);
            return latestChapterUrl;
        }
        latestChapterUrl = defaultHostGroup.getCurrentHost();
        Logger4.logInfo("DistributeChapter", "getDistributeChapterUrlByTocId mLatestChapterUrl3=" + latestChapterUrl);
        return latestChapterUrl;
    }

    public String getLatestChapterUrl() {
        return latestChapterUrl;
    }



    /**
     * Host arrays equal by Arrays.equals (same strings, same order) share one group, so a host
     * switch seen through one toc affects every toc using that list. For example, with existing
     * groups [A,B], a toc with [A,B] maps to 0, and one with [C] appends a group and maps to 1.
     */
    public void saveChapterHosts(Toc toc) {
        Logger4.logInfo("DistributeChapter", "saveDistributeChapterUrls toc=" + toc);
        if (toc == null || TextUtils.isEmpty(toc.get_id()) || CollectionUtils.isEmpty(toc.getChapterHost())) {
            return;
        }
        int index = -1;
        //已存在相同的host组时复用其序号
        for (int i = 0, size = hostGroups.size(); i < size; i++) {
            HostGroup hostGroup = hostGroups.get(i);
            if (Arrays.equals(hostGroup.getHosts(), toc.getChapterHost())) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            hostGroups.add(new HostGroup(toc.getChapterHost()));
            index = hostGroups.size() - 1;
        }
        tocIndexMap.put(toc.get_id(), index);
    }

    public void onChapterNotFound(String url) {
        updateHostOnError("404",url);
    }
    public void updateHostOnError(String responseCode, String url) {
        Logger4.logInfo("DistributeChapter", "updateDistributeChapterHost code=" + responseCode + ", url=" + url);
        // Codes starting with 2 or 3 leave hosts unchanged; any other code, such as the "404" sent
        // by onChapterNotFound, rotates the matching group.
        if (responseCode.startsWith("2") || responseCode.startsWith("3")) {
            return;
        }
        HostGroup hostGroup = findHostGroup(url);
        if (hostGroup != null) {
            hostGroup.switchHost();
            Logger4.logInfo("DistributeChapter", "updateDistributeChapterHost after=" + hostGroup.getCurrentHost());
        }
    }



    public static class  HostGroup {
        public String[] hosts;
        public int index;
        public String currentHost;


        /**
         * When CollectionUtils reports the array empty, currentHost stays null, and getChapterUrl
         * returns null for that group.
         */
        public HostGroup(String[] hosts) {
            this.hosts = hosts;
            this.index = 0;
            if (!CollectionUtils.isEmpty(hosts)) {
                this.currentHost = hosts[this.index];
            }
        }

        public boolean containsHost(String urlHost) {
            if (CollectionUtils.isEmpty(hosts)) {
                return false;
            }
            for (String host : hosts) {
                if ( host != null  && host.contains((urlHost))) {
                    return true;
                }
            }
            return false;
        }

        public String[] getHosts() {
            return hosts;
        }

        public String getCurrentHost() {
            return currentHost;
        }

        /**
         * index keeps counting up and the modulo wraps it: with hosts [A,B], successive switches
         * give B, A, B.
         */
        public void switchHost() {
            if (CollectionUtils.isEmpty(hosts)) {
                return;
            }
            this.index++;
            this.currentHost = hosts[this.index % hosts.length];
        }
    }

}
