/*
 * Checks the Taobao and JD search services end to end against the local test server, which the
 * @BeforeClass method starts once for the class. Each request is a plain string map of query
 * parameters passed to a service's INSTANCE, and blockingFirst turns the returned stream into a
 * single BaseResult so the assertions run synchronously. One test traces keyword filtering, price
 * sorting and paging with a page size of 3. The other shows that a request without a keyword comes
 * back as a normal result carrying a failure status and no data.
 */
package com.dorvirix.shoppingguide.page.search0724.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_base.entity.SearchResultJdData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Goods searches against the server replacement's search.json. */
@RunWith(RobolectricTestRunner.class)
public class SearchExServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void searchFiltersSortsAndPages() {
        // With the coupon filter and price_asc, four goods match in total; a page size of 3 splits
        // them 3 + 1, so page 1 holds three ids and page 2 the one left over.
        Map<String, String> params = new HashMap<>();
        params.put("op", "search.tb");
        params.put("keyword", "连衣裙");
        params.put("filter_coupon", "1");
        params.put("sort", "price_asc");
        params.put("page_size", "3");
        BaseResult<SearchResultData> first = SearchExService.INSTANCE.searchTaobao(params).blockingFirst();
        assertEquals(ApiCode.SUCCESS, first.getStatus());
        assertEquals(4, first.getData().getTotalNum());
        assertEquals(List.of("tb1005", "tb1001", "tb1006"), ids(first.getData().getList()));
        // The cheapest match comes first at 30.0, and a delta of 0 demands an exact double.
        assertEquals(30.0, first.getData().getList().get(0).getPrice(), 0);

        // Reusing the same map keeps the keyword, filter, sort and page size, so only the page
        // number changes between the two requests.
        params.put("page", "2");
        assertEquals(List.of("tb1002"), ids(SearchExService.INSTANCE.searchTaobao(params).blockingFirst().getData().getList()));

        Map<String, String> jd = new HashMap<>();
        jd.put("keyword", "蓝牙耳机");
        jd.put("sort", "sales");
        // JD search goes through another service and result type but uses the same goods bean, so
        // ids serves both; sorting by sales puts jd2002 ahead of jd2001.
        BaseResult<SearchResultJdData> jdResult = JdPddSearchService.INSTANCE.searchJd(jd).blockingFirst();
        assertEquals(List.of("jd2002", "jd2001"), ids(jdResult.getData().getList()));
    }

    @Test
    public void searchWithoutKeywordFails() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "search.tb");
        BaseResult<SearchResultData> result = SearchExService.INSTANCE.searchTaobao(params).blockingFirst();
        // The failure arrives as an ordinary result with status 1 and a message rather than as a
        // stream error, which is why blockingFirst returns it instead of throwing.
        assertEquals(1, result.getStatus());
        assertEquals("missing keyword", result.getMsg());
        assertNull(result.getData());
    }

    /**
     * Keeps the ids in list order, so an assertion checks both which goods came back and their
     * order.
     */
    private static List<String> ids(List<SearchResultGoodsBean> goods) {
        List<String> ids = new ArrayList<>();
        for (SearchResultGoodsBean bean : goods) {
            ids.add(bean.getId());
        }
        return ids;
    }
}
