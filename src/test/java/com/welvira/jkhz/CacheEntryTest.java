/*
 * Checks that YaoyueManager keys its saved entries by the IM account set in SharePrefUtils as well
 * as by URL. A second save under the same account and URL replaces the first, another account
 * reads nothing back, and switching back returns the newer JSON.
 */
package com.welvira.jkhz;

import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The local copies of answers (the signed-in profile above all) belong to the IM account that saved them. */
@RunWith(RobolectricTestRunner.class)
public class CacheEntryTest {

    @Test
    public void anAccountReadsBackOnlyWhatItSaved() {
        // Both saves use the same URL, so the value read back shows which save was kept.
        String url = Constant.URL_FIXTURE + "login";
        SharePrefUtils.getInstance().setIm_Account("jkhz1");
        YaoyueManager.getInstance().saveEntry(new Entry("{\"a\":1}", url));
        YaoyueManager.getInstance().saveEntry(new Entry("{\"a\":2}", url));

        SharePrefUtils.getInstance().setIm_Account("jkhz2");
        assertNull(YaoyueManager.getInstance().queryEntry(url));

        SharePrefUtils.getInstance().setIm_Account("jkhz1");
        assertEquals("{\"a\":2}", YaoyueManager.getInstance().queryEntry(url).getJson());
    }
}
