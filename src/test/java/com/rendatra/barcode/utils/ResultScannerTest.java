/*
 * Checks that ResultScanner.typeResult picks a type name from the content's prefix in any letter
 * case, and falls back to TEXT_TYPE otherwise.
 */
package com.rendatra.barcode.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResultScannerTest {

    @Test
    public void typeFollowsThePrefixInAnyLetterCase() {
        String[][] cases = {
                {"WIFI:S:Home;T:WPA;P:abc;", "WIFI_TYPE"}, {"MECARD:N:Ann;;", "CONTACT_TYPE"},
                {"begin:vcard", "CONTACT_TYPE"}, {"mailto:a@b.c", "EMAIL_TYPE"}, {"MATMSG:TO:a@b.c;;", "EMAIL_TYPE"},
                {"HTTPS://example.com", "URL_KEY"}, {"http://example.com", "URL_KEY"}, {"TEL:123", "PHONE_TYPE"},
                {"SMSTO:123:hi", "SMS_TYPE"}, {"sms:123", "SMS_TYPE"}, {"geo:1,2", "LOCATION_TYPE"},
                {"www.example.com", "TEXT_TYPE"}, {"telephone", "TEXT_TYPE"}, {"", "TEXT_TYPE"}};
        for (String[] c : cases) {
            // The content is used as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], ResultScanner.typeResult(c[0]));
        }
    }
}
