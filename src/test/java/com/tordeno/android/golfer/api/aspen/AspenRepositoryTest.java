package com.tordeno.android.golfer.api.aspen;

import static com.tordeno.android.golfer.aspen.AspenAccountActivityTest.result;
import static org.junit.Assert.assertEquals;

import com.tordeno.android.golfer.api.interfaces.statements.Statement;
import com.tordeno.android.golfer.api.interfaces.statements.StatementTransactionItem;
import com.tordeno.android.golfer.api.interfaces.statements.StatementsProvider;
import com.tordeno.android.golfer.api.requests.StatementsRequest;
import com.tordeno.android.golfer.api.responses.StatementTransactionsResponse;
import com.tordeno.android.golfer.aspen.AspenAccountActivityTest;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class AspenRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Test
    public void statementsAndTheLinesOfOneStatement() {
        AspenAccountActivityTest.signIn(RuntimeEnvironment.getApplication());
        StatementsProvider provider = new AspenRepository();

        List<? extends Statement> statements = result(provider.fetchStatements(new StatementsRequest.Statements())).data;
        assertEquals(2, statements.size());
        assertEquals("2024-02", Common.formatDate("yyyy-MM", statements.get(0).getDate()));
        assertEquals(new BigDecimal("210.75"), statements.get(0).getTotal());

        StatementsRequest.TransactionItems request = new StatementsRequest.TransactionItems();
        request.date = statements.get(0).getDate();
        StatementTransactionsResponse february = result(provider.fetchStatementTransactions(request)).data;
        StatementTransactionItem dining = february.items.get(1);
        assertEquals("Dining room", dining.getName());
        assertEquals("2024-02-17", Common.formatDate("yyyy-MM-dd", dining.getDate()));
        assertEquals(new BigDecimal("126.25"), dining.getTotal());
        assertEquals("JVBERi0xLjQKJSVFT0YK", february.pdf);

        // A month without a statement.
        request.date = Common.convertStringDate("2024-01-15", "yyyy-MM-dd");
        Resource<StatementTransactionsResponse> january = result(provider.fetchStatementTransactions(request));
        assertEquals("Could not retrieve statement at this time. Please try again later.", january.message);
    }
}
