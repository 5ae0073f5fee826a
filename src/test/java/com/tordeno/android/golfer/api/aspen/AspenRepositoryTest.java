/*
 * Checks against the local club server that a statement month with data returns its transaction
 * lines and PDF, and that a month without a statement returns an error message instead. The single
 * test signs in, reuses one request object for both fetches by changing only its date, and blocks
 * on each returned Resource with await before reading it.
 */
package com.tordeno.android.golfer.api.aspen;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static org.junit.Assert.assertEquals;

import com.tordeno.android.golfer.api.interfaces.statements.StatementsProvider;
import com.tordeno.android.golfer.api.requests.StatementsRequest;
import com.tordeno.android.golfer.api.responses.StatementTransactionsResponse;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class AspenRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Test
    public void aStatementsLinesComeWithItsPdfAndAMonthWithoutOneIsAnError() {
        signIn("42", "c9a1f04e", "members,golf");
        StatementsProvider provider = new AspenRepository();
        StatementsRequest.TransactionItems request = new StatementsRequest.TransactionItems();
        // The first fetch asks for the last day of February 2024. The server is expected to answer
        // with two lines and the given PDF string for that month.
        request.date = Common.convertStringDate("2024-02-29", "yyyy-MM-dd");
        StatementTransactionsResponse february = await(provider.fetchStatementTransactions(request)).data;
        assertEquals(2, february.items.size());
        assertEquals("JVBERi0xLjQKJSVFT0YK", february.pdf);

        request.date = Common.convertStringDate("2024-01-15", "yyyy-MM-dd");
        // For January the whole Resource is kept rather than only its data, because the failure is
        // read from its message.
        Resource<StatementTransactionsResponse> january = await(provider.fetchStatementTransactions(request));
        assertEquals("Could not retrieve statement at this time. Please try again later.", january.message);
    }
}
