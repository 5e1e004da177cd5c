/*
 * Validates a bill given as a pair of numeric strings, a bill code and a payment code, and splits
 * it into parts. isValid checks for nulls, checks lengths of 6 to 13 digits and checks three
 * mod-11 check digits, returning the first failing error constant or VALID. The getters slice
 * fixed positions counted from the right of each code.
 */
package com.lorredex.mbs.saman.util;

public class EBillPayment {

    public static int INVALID_BILL_CODE = -1;
    public static int INVALID_PAYMENT_CODE = -2;
    public static int INVALID_EXTENDED_FORMAT = -3;

    public static int VALID = 0;

    private String billCode;
    private String paymentCode;

    public EBillPayment(String billCode, String paymentCode) {
        this.billCode = billCode;
        this.paymentCode = paymentCode;
    }

    public int isValid() {
        if (billCode == null)
            return INVALID_BILL_CODE;
        if (paymentCode == null)
            return INVALID_PAYMENT_CODE;

        if (billCode.length() < 6 || billCode.length() > 13)
            return INVALID_BILL_CODE;
        // The numeric check comes before the check-digit test, which parses each character with
        // Integer.parseInt.
        if (!Validation.isNumeric(billCode))
            return INVALID_BILL_CODE;
        if (!hasValidCheckDigit(billCode))
            return INVALID_BILL_CODE;

        if (paymentCode.length() < 6 || paymentCode.length() > 13)
            return INVALID_PAYMENT_CODE;
        if (!Validation.isNumeric(paymentCode))
            return INVALID_PAYMENT_CODE;
        // The payment code's second-to-last digit checks the digits before it. Its last digit is
        // left for the combined check below, which treats billCode plus paymentCode as one number.
        if (!hasValidCheckDigit(paymentCode.substring(0, paymentCode.length() - 1)))
            return INVALID_PAYMENT_CODE;

        if (!hasValidCheckDigit(billCode + paymentCode))
            return INVALID_EXTENDED_FORMAT;

        return VALID;
    }

    // Mod-11 check digit with weights 2..7 applied from the right
    private boolean hasValidCheckDigit(String code) {
        int weight;
        int digit;
        int count = 0;
        weight = 2;
        // Example: for "1236" the loop sums 3*2 + 2*3 + 1*4 = 16, then 16 % 11 = 5 and 11 - 5 = 6,
        // which matches the final digit. Remainders 0 and 1 map to check digit 0.
        int checkDigit = Integer.parseInt(String.valueOf(code.charAt(code.length() - 1)));

        for (int i = code.length() - 2; i >= 0; i--) {

            digit = Integer.parseInt(String.valueOf(code.charAt(i)));
            count = count + (digit * weight);
            if (weight == 7) {
                weight = 2;
            } else {
                weight++;
            }
        }

        count = count % 11;
        if (count <= 1) {
            count = 0;
        } else {
            count = 11 - count;
        }
        return !(count != checkDigit);
    }

    public long getAmount() {
        // Drops the last five digits (year, two-digit period and two check digits) and multiplies
        // by 1000, so payment code "12300160" gives 123 * 1000 = 123000. Codes of five digits or
        // fewer make the parse or substring throw, so call this only after isValid.
        return (Long.parseLong(paymentCode.substring(0, paymentCode.length() - 5))) * 1000;
    }

    public String getCompanyCode() {
        // The bill code ends with three company digits, one service digit and a check digit. For
        // "1234567890123" this gives "901", getServiceCode gives "2" and getFileNumber gives
        // "12345678".
        int length = billCode.length();
        return billCode.substring(length - 5, length - 2);
    }

    public String getServiceCode() {
        int length = billCode.length();
        return billCode.substring(length - 2, length - 1);
    }

    public int getYear() {
        int index = paymentCode.length() - 5;
        return Integer.parseInt(paymentCode.substring(index, index + 1));
    }

    public String getPeriod() {
        int index = paymentCode.length() - 4;
        return paymentCode.substring(index, index + 2);
    }

    public String getFileNumber() {
        return billCode.substring(0, billCode.length() - 5);
    }

}
