/*
 * Checks user-entered strings and returns true or false. Most checks combine isNumeric with a
 * length range. Card numbers use the Luhn algorithm unless they start with one of the prefixes in
 * Utility. IBAN-style numbers use the same mod-97 check digit as Utility. isNumeric rejects null,
 * but methods that call length() first, or without it, need a non-null argument.
 */
package com.lorredex.mbs.saman.util;

import java.math.BigInteger;

public class Validation {

	/**
	 * Accepts 5 to 12 digits. isNumeric comes first, so null gives false.
	 */
	public static boolean isValidPIN(String password) {
		return(isNumeric(password) && password.length() > 4 && password.length() < 13);
	}

	public static boolean checkPassword(String password) {
		return (password.length() > 0);
	}

	public static boolean isValidCif(String cif) {
		return cif.length() > 0;
	}

	/**
	 * Accepts 6 to 20 digits; isValidPasswordNew below raises the minimum to 8.
	 */
	public static boolean isValidPassword(String password) {
		return (password.length() > 5 && password.length() < 21 && isNumeric(password));
	}

	public static boolean isValidPasswordNew(String password) {
		return (password.length() > 7 && password.length() < 21 && isNumeric(password));
	}

	public static boolean checkBillCode(String billNo) {
		return (billNo.length() >= 6);
	}

	public static boolean checkPaymentCode(String paymentCode) {
		return (paymentCode.length() >= 6);
	}

	public static boolean isValidAmount(String amount) {
		return (isNumeric(amount) && amount.length() > 0);
	}
	
	public static boolean isValidChequeNumber(String chequeNumber) {
		return (isNumeric(chequeNumber) && chequeNumber.length() > 0);
	}
	
	/**
	 * The three deposit parts allow 3–4, 1–3 and 1–8 digits. These fit the padding widths 4, 3 and
	 * 8 used in Utility.normalizeDeposit.
	 */
	public static boolean isValidPart1(String part1) {
		return (isNumeric(part1) && part1.length() > 2 && part1.length() < 5);
	}
	public static boolean isValidPart2(String part2) {
		return (isNumeric(part2) && part2.length() >0 && part2.length() < 4);
	}
	public static boolean isValidPart3(String part3) {
		return (isNumeric(part3) && part3.length() >0 && part3.length() < 9);
	}

	/**
	 * Accepts the numbers 1 to 6. Integer.parseInt throws NumberFormatException for null or
	 * non-numeric text, and the catch turns that into false.
	 */
	public static boolean isValidServiceCode(String serviceCode) {
		boolean result = false;
		try {
			int code = Integer.parseInt(serviceCode);
			if (code > 0 && code < 7)
				result = true;
		} catch (NumberFormatException e) {
			result = false;
		}
		return result;

	}

	/**
	 * Character.isDigit also accepts non-ASCII Unicode digits. Integer.parseInt reads these too,
	 * so the later range checks still work.
	 */
	public static boolean isNumeric(String param) {
		boolean result = false;
		if (param == null || param.trim().length() == 0)
			return result;
		char[] tmp = param.toCharArray();
		for (char cTemp : tmp) {
			if (!Character.isDigit(cTemp)) {
				return result;
			}
		}
		result = true;
		return result;
	}

	public static boolean isValidCardName(String cardName) {
		return cardName.length() > 0;
	}



	public static boolean checkCardNumber(String cardNumber) {
		return (cardNumber.length() == 16);
	}

	public static boolean isValidCVV2(String cvv2) {
		return (isNumeric(cvv2) && cvv2.length() > 2 && cvv2.length() < 5);
	}

	public static boolean isValidMonth(String month) {
		return (isNumeric(month) && month.length() == 2 && Integer.parseInt(month.trim()) > 0 && Integer
				.parseInt(month.trim()) < 13);
	}

	public static boolean isValidDay(String day) {
		return (isNumeric(day) && day.length() == 2 && Integer.parseInt(day.trim()) > 0 && Integer
				.parseInt(day.trim()) < 32);

	}

	/**
	 * Skips dashes and slashes and requires every other character to be a digit, so "12-345/6"
	 * passes.
	 */
	public static boolean checkAccountNumber(String accountNumber) {
		boolean result = false;
		if (accountNumber.length() == 0)
			return result;

		char tmp[] = accountNumber.trim().toCharArray();

		for (int i = 0; i < tmp.length; i++) {
			switch (tmp[i]) {
			case '-':
			case '/':
				continue;
			}
			if (!isNumeric(String.valueOf(tmp[i]))) {
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * Accepts two-digit years from 90 to 99 only.
	 */
	public static boolean isValidYear(String year) {
		return (isNumeric(year) && year.length() == 2 && Integer.parseInt(year.trim()) > 89 && Integer.parseInt(year
				.trim()) < 100);
	}

	/**
	 * this method will validate the input 16-digit card number<br>
	 * The checking technique is based on Luhn algorithm
	 */
	public static boolean isValidCard(String cardNumber) {
		boolean result = false;
		if (isNumeric(cardNumber) && cardNumber.length() == 16) {
			// A card number that starts with TEJARAT, KOSAR or QAVAMIN passes on length and digits
			// alone.
			if (cardNumber.substring(0, 6).equalsIgnoreCase(Utility.TEJARAT) || cardNumber.substring(0, 6).equalsIgnoreCase(Utility.KOSAR) || cardNumber.substring(0, 6).equalsIgnoreCase(Utility.QAVAMIN)) {
				result = true;
			} else {
				int sum = 0;
				boolean alternate = false;
				// Goes from the rightmost digit and doubles every second one. Above 9, n % 10 + 1
				// is its digit sum: 7 doubles to 14, and 4 + 1 gives 5. The number passes when the
				// total is a multiple of 10.
				for (int i = cardNumber.length() - 1; i >= 0; i--) {
					int n = Integer.parseInt(cardNumber.substring(i, i + 1));
					if (alternate) {
						n *= 2;
						if (n > 9) {
							n = (n % 10) + 1;
						}
					}
					sum += n;
					alternate = !alternate;
				}
				result = (sum % 10 == 0);
			}
		}
		return result;
	}
	
	public static boolean isValidMobile(String mobileNumber) {
		boolean result = false;

		if (Validation.isNumeric(mobileNumber) && mobileNumber.length() == 11 && mobileNumber.startsWith("09"))
			result = true;
        return result;
    }
	
	public static boolean isValidShaba(String shaba) {
		boolean result = false;
		// Expects the 24 digits without the "IR" prefix.
		if(Validation.isNumeric(shaba) && shaba.length() == 24)
			result = true;
		return result;
	}
	
	public static boolean isValidPayaAmount(String amount) {
		// The length cap of 9 digits keeps Integer.parseInt from overflowing before the
		// 150,000,000 limit is checked.
		return (isNumeric(amount) && amount.length() > 0 && amount.length() < 10 && Integer.parseInt(amount)<150000001);
	}	
	
    
    public static boolean validateShabaAccountNo(String accountNo)
    {
    	boolean result = false;
    	if ((accountNo != null) && (accountNo.length() == 26) && accountNo.substring(0,2).equals("IR")) 
    	{
    		String cd= getCheckDigitShaba(accountNo);
    		if (accountNo.substring(2, 4).equalsIgnoreCase(cd))  
              result = true;	 
    	}
    	return result;
    }
    
    public static boolean validatePayaToSaman(String accountNo)
    {
    		// Returns false when the three characters at indices 2 to 4 are "056". The input needs
    		// at least five characters.
    		return !accountNo.substring(2, 5).equals("056");
    		
    }
    
	private static int charCode(char c) {
		return c - 'A' + 10;
	}
	
    private static String getCheckDigitShaba(String shaba) {
        String converted = shaba.substring(4) + String.valueOf(Validation.charCode("IR".charAt(0))) + String.valueOf(Validation.charCode("IR".charAt(1))) + "00";		
        BigInteger value = new BigInteger(converted);
        BigInteger mod = value.mod(new BigInteger("97"));
        int ret = 98 - mod.intValue();
        String s = String.valueOf(ret);
        if (s.length() == 1){
            s = "0" + s;
        }
        return s;
    }
	


}
