/*
 * Calls findAllCustomer against the test server that ScreenTestBase starts, and checks the size
 * and order of the customer list it returns.
 */
package com.drarivel.bookbuyer;

import static org.junit.Assert.assertEquals;

import com.drarivel.bookbuyer.Bean.Customer;

import org.junit.Test;

import java.util.List;

import retrofit2.Call;

public class CustomerTest extends ScreenTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void findAllCustomerListsTheServersCustomers() throws Exception {
        // The result is cast to a Retrofit Call and executed synchronously, so the body is ready
        // without pumping the main looper.
        List<Customer> customers = ((Call<List<Customer>>) new Customer().findAllCustomer()).execute().body();
        assertEquals(2, customers.size());
        assertEquals("K001", customers.get(0).getKhno());
        assertEquals("城西中学", customers.get(1).getKhname());
    }
}
