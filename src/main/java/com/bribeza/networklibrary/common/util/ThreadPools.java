/*
 * Builds five pools once, at class load, through the com.lzh.easythread builder chain. Each gets a
 * first number (6, 6, 6, 10, 300), a name (normal, ads, http, core, ping) and a second number (1,
 * then 10 for the rest). The normal, core and ping pools also get a ThreadCallback. Only the http
 * pool is handed out, through getHttpPool.
 */
package com.bribeza.networklibrary.common.util;

import android.os.Process;

import com.lzh.easythread.HomeBundleGranularity_2;
import com.lzh.easythread.UnionUnknownSubstitute_2;

public class ThreadPools {
    private static final UnionUnknownSubstitute_2 normalPool = UnionUnknownSubstitute_2.GramsTransitFeedback_2.GramsTransitFeedback(6).FormsIterateEnumeration("normal").IdiomIssuingKilocalorie(1).HomeBundleGranularity(new ThreadCallback()).IxvoVel();

    private static final UnionUnknownSubstitute_2 adsPool = UnionUnknownSubstitute_2.GramsTransitFeedback_2.GramsTransitFeedback(6).FormsIterateEnumeration("ads").IdiomIssuingKilocalorie( 10).IxvoVel();

    private static final UnionUnknownSubstitute_2 httpPool = UnionUnknownSubstitute_2.GramsTransitFeedback_2.GramsTransitFeedback(6).FormsIterateEnumeration("http").IdiomIssuingKilocalorie( 10).IxvoVel();

    private static final UnionUnknownSubstitute_2 corePool = UnionUnknownSubstitute_2.GramsTransitFeedback_2.GramsTransitFeedback(10).FormsIterateEnumeration("core").IdiomIssuingKilocalorie( 10).HomeBundleGranularity(new ThreadCallback()).IxvoVel();

    private static final UnionUnknownSubstitute_2 pingPool = UnionUnknownSubstitute_2.GramsTransitFeedback_2.GramsTransitFeedback(300).FormsIterateEnumeration("ping").IdiomIssuingKilocalorie( 10).HomeBundleGranularity(new ThreadCallback()).IxvoVel();

    public static UnionUnknownSubstitute_2 getHttpPool() {
        return httpPool;
    }

    /**
     * Hooks shared by the normal, core and ping pools: the throwable hook prints the stack trace,
     * the one-argument FormsIterateEnumeration lowers thread priority, and IxvoVel does nothing.
     */
    private static class ThreadCallback implements HomeBundleGranularity_2 {
        @Override
        public void GramsTransitFeedback(String task, Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public void FormsIterateEnumeration(String task) {
            // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. It applies to whichever thread
            // calls this hook.
            Process.setThreadPriority(10);
        }

        @Override
        public void IxvoVel(String task) {

        }
    }
}
