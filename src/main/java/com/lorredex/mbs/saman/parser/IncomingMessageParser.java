package com.lorredex.mbs.saman.parser;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.mbs.saman.model.Bill;
import com.lorredex.mbs.saman.model.BillWithoutLogin;
import com.lorredex.mbs.saman.model.CancelPaya;
import com.lorredex.mbs.saman.model.Cheque;
import com.lorredex.mbs.saman.model.Credit;
import com.lorredex.mbs.saman.model.DepositAndCard;
import com.lorredex.mbs.saman.model.Facilities;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.model.IncomingStatus;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.mbs.saman.model.ShabaWithoutLogin;
import com.lorredex.mbs.saman.model.Statement;
import com.lorredex.mbs.saman.model.Topup;
import com.lorredex.mbs.saman.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Parse all incoming messages
 */
public class IncomingMessageParser {

    public static final int CARD_BALANCE = 1;
	public static final int CARD_FUND = 2;
	public static final int CARD_BILL = 3;
	public static final int CARD_STATEMENT = 4;
	public static final int LOGIN = 5;
	public static final int CHANGE_PASSWORD = 6;
	public static final int VERSION = 7;
	public static final int TOPUP = 9;
	public static final int CARD_HOT = 10;
	public static final int CARD_PIN2 = 11;
	public static final int CARD_DEPOSIT_FUND = 12;
	public static final int CARD_CREDIT = 13;
	public static final int BILL_PAYMENT_WITHOUT_LOGIN = 16;

	public static final int CARD_FUND_CONFIRM = 20;
	public static final int CARD_DEPOSIT_FUND_CONFIRM = 40;
	
	public static final int DEPOSIT_BALANCE = 51;
	public static final int DEPOSIT_FUND = 52;
    public static final int DEPOSIT_CANCEL_PAYA = 53;
	public static final int DEPOSIT_STATEMENT = 54;
	public static final int DEPOSIT_CHEQUE_REGISTER = 56;
	public static final int DEPOSIT_CHEQUE_HOT = 57;
	public static final int DEPOSIT_CHEQUE_INFO = 58;
	public static final int DEPOSIT_PAYA = 59;
	public static final int DEPOSIT_FACILITIES = 60;
	public static final int CALC_SHABA_WITHOUT_LOGIN = 61;
	public static final int DEPOSIT_FUND_CONFIRM = 70;


	/**
	 * getStatusCode compares the parsed status line against this value to decide whether a pos
	 * code and operation code follow.
	 */
	public static final int STATUS_OPERATION_FAILED = 99;

	private static IncomingMessageParser instance = null;

	/**
	 * @return instance of the IncomingMessageParser
	 */
	public static IncomingMessageParser getInstance() {
		return instance;
	}

	static {
		// The instance is created when the class loads, so getInstance never returns null.
		instance = new IncomingMessageParser();
	}

	/**
	 * Constructor making the class singleton
	 */
	private IncomingMessageParser() {
		super();
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return DEPOSIT_CANCEL_PAYA from the message
	 */
	public CancelPaya getCancelPaya(String message, boolean hasAdditionalData) {
		CancelPaya cancelPaya = new CancelPaya();
		// StringTokenizer skips empty lines, so a blank field leaves no gap. Every later field
		// moves up one place and goes into the wrong setter. All the parsers here read fields by
		// position and depend on each field line being non-empty. A null message throws
		// NullPointerException when the tokenizer is built.
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			cancelPaya.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				// The order after type is sheba, amount, deposit, date time, reference id. Both
				// branches read the fields in this order.
				cancelPaya.setSheba_no(tokens.nextToken().trim());  // sheba card number
			}
            if (tokens.hasMoreTokens()) {
				cancelPaya.setAmount(tokens.nextToken().trim());  // price
			}

			if (tokens.hasMoreTokens()) {
				cancelPaya.setDeposit_no(tokens.nextToken().trim());  // deposit number
			}

			if (tokens.hasMoreTokens()) {
				cancelPaya.setDate_time(tokens.nextToken().trim());  // date time
			}

			if (tokens.hasMoreTokens()) {
				cancelPaya.setReference_id(tokens.nextToken().trim());  // reference id
			}
			// "1" means the message carried the full data and "0" means it did not. Callers can
			// tell the two paths apart by this value.
			cancelPaya.setStatus("1");
		} else {  // there are not enough data
			// These three reads are not guarded. Without additional data the message needs at
			// least four lines (id, type, op code, local id), or NoSuchElementException is thrown.
			// The same holds for every parser that reads three unguarded headers.
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				cancelPaya.setSheba_no(tokens.nextToken().trim());  // sheba card number
			}
            if (tokens.hasMoreTokens()) {
				cancelPaya.setAmount(tokens.nextToken().trim());  // price
			}
			if (tokens.hasMoreTokens()) {
				cancelPaya.setDeposit_no(tokens.nextToken().trim());  // deposit number
			}
			if (tokens.hasMoreTokens()) {
				cancelPaya.setDate_time(tokens.nextToken().trim());  // date time
			}
			if (tokens.hasMoreTokens()) {
				cancelPaya.setReference_id(tokens.nextToken().trim());  // reference id
			}
			cancelPaya.setStatus("0");
		}

		return cancelPaya;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return CARD_CREDIT from the message
	 */
	public Credit getCredit(String message, boolean hasAdditionalData) {
		Credit credit = new Credit();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			credit.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				credit.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				credit.setStartDate(tokens.nextToken().trim());  // start date
			}
			if (tokens.hasMoreTokens()) {
				credit.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				credit.setEndDate(tokens.nextToken().trim());  // end date
			}
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				credit.setNumber(tokens.nextToken().trim());  // card number
			}
			credit.setStatus("0");
		}

		return credit;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return CARD_BALANCE from the message
	 */
	public Balance getBalance(String message, boolean hasAdditionalData) {
		Balance balance = new Balance();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			balance.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				balance.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				balance.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				balance.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				// The order after type is number, date, amount, real amount, then an optional
				// currency code.
				balance.setRealAmount(tokens.nextToken().trim());  // real amount
			}
			if (tokens.hasMoreTokens()) { // arz
				// A line of only spaces trims to "" and makes the mappers throw at charAt(0).
				String arz = tokens.nextToken().trim();
				balance.setArz(mapArz(arz));
                balance.setRealArz(mapRealArz(arz));
			}
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				// Only the card number follows the header here, and the status is set to "0".
				balance.setNumber(tokens.nextToken().trim());  // card number
			}
			balance.setStatus("0");
		}

		return balance;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return the value following the header for CARD_HOT or CARD_PIN2,
	 * or an empty string
	 */
	public String getHot(String message, boolean hasAdditionalData) {
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				return tokens.nextToken().trim();  // track
			}
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				// This value is returned without trim, unlike the track above. Any surrounding
				// spaces or a trailing '\r' stay in it.
				return tokens.nextToken();  // pin2
			}
		}

		// This is reached when the value line is missing on either path.
		return "";
	}

    public Topup getTopup(String message, boolean hasAdditionalData) {
		Topup topup = new Topup();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			topup.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				topup.setDeposit(tokens.nextToken().trim());  // deposit
			}
			if (tokens.hasMoreTokens()) {
				topup.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				topup.setMobile(tokens.nextToken().trim());  // mobile
			}
			if (tokens.hasMoreTokens()) {
				topup.setTrack(tokens.nextToken().trim());  // track
			}
			if (tokens.hasMoreTokens()) {
				topup.setToken(tokens.nextToken().trim());  // token
			}
			if (tokens.hasMoreTokens()) {
				topup.setDate(tokens.nextToken().trim());  // date
			}
			// A "1" status marks a message that carries full data. The path without additional
			// data leaves the status unset here.
			topup.setStatus("1");
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			// The field order matches the branch above: deposit, amount, mobile, track, token,
			// date.
			if (tokens.hasMoreTokens()) {
				topup.setDeposit(tokens.nextToken().trim());  // deposit
			}
			if (tokens.hasMoreTokens()) {
				topup.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				topup.setMobile(tokens.nextToken().trim());  // mobile
			}
			if (tokens.hasMoreTokens()) {
				topup.setTrack(tokens.nextToken().trim());  // track
			}
			if (tokens.hasMoreTokens()) {
				topup.setToken(tokens.nextToken().trim());  // token
			}
			if (tokens.hasMoreTokens()) {
				topup.setDate(tokens.nextToken().trim());  // date
			}
		}

		return topup;

	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return DEPOSIT_FUND ( CARD_DEPOSIT_FUND or DEPOSIT_FUND) from the
	 * message
	 */
	public Fund getFund(String message, boolean hasAdditionalData) {
		Fund fund = new Fund();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			fund.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				fund.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				fund.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				fund.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				fund.setDstNumber(tokens.nextToken().trim());  // dst number
			}
			if (tokens.hasMoreTokens()) {
				fund.setTrack(tokens.nextToken().trim());  // track
			}
			// Only the full-data path sets a status here. The other path reads the same five
			// fields and leaves the status unset.
			fund.setStatus("1");
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				fund.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				fund.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				fund.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				fund.setDstNumber(tokens.nextToken().trim());  // dst number
			}
			if (tokens.hasMoreTokens()) {
				fund.setTrack(tokens.nextToken().trim());  // track
			}
		}

		return fund;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return DEPOSIT_CHEQUE_HOT from the message
	 */
	public Cheque getChequeHot(String message, boolean hasAdditionalData) {
		Cheque cheque = new Cheque();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				cheque.setDeposit(tokens.nextToken().trim());  // deposit
			}
			if (tokens.hasMoreTokens()) {
				// Only deposit and number are read. Anything after them is ignored.
				cheque.setNumber(tokens.nextToken().trim());  // number
			}
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				cheque.setDeposit(tokens.nextToken().trim());  // deposit
			}
			if (tokens.hasMoreTokens()) {
				cheque.setNumber(tokens.nextToken().trim());  // number
			}
		}

		return cheque;
	}

    public ShabaWithoutLogin getShabaName(String message, boolean hasAdditionalData) {

        ShabaWithoutLogin shabaWithoutLogin = new ShabaWithoutLogin();

 		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}

            if (tokens.hasMoreTokens()) {
				shabaWithoutLogin.setShaba(tokens.nextToken().trim());  // shaba
			}

            if (tokens.hasMoreTokens()) {
				shabaWithoutLogin.setName(tokens.nextToken().trim());  // name
			}

            if (tokens.hasMoreTokens()) {
				shabaWithoutLogin.setDeposit(tokens.nextToken().trim());  // deposit
			}

		} else {  // there are not enough data
			// Without additional data only the header is consumed, and the returned object has no
			// fields set.
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			
		}
        
        return shabaWithoutLogin;
	}

	public Cheque getChequeInfo(String message, boolean hasAdditionalData) {
		Cheque cheque = new Cheque();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				cheque.setDeposit(tokens.nextToken().trim());  // deposit
			}
			if (tokens.hasMoreTokens()) {
				cheque.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				cheque.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				cheque.setStatus(mapStatus(tokens.nextToken().trim()));  // status
			}
			if (tokens.hasMoreTokens()) {
				// The date is reformatted here and the status is turned into a string resource id.
				// All other fields are stored as received.
				cheque.setDate(formatDate(tokens.nextToken().trim()));  // date
			}
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				cheque.setDeposit(tokens.nextToken().trim());  // deposit
			}
			if (tokens.hasMoreTokens()) {
				cheque.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				cheque.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				cheque.setStatus(mapStatus(tokens.nextToken().trim()));  // status
			}
			if (tokens.hasMoreTokens()) {
				cheque.setDate(formatDate(tokens.nextToken().trim()));  // date
			}
		}

		return cheque;
	}

	/**
	 * Only the first character decides the result, so "12" maps the same as "1". '0' and anything
	 * outside 1 to 9 give the unknown string. An empty string throws
	 * StringIndexOutOfBoundsException.
	 */
	private int mapStatus(String status) {
		int res;
		switch (status.charAt(0)) {
		case '1':
			res = R.string.cheque_status_1;
			break;
		case '2':
			res = R.string.cheque_status_2;
			break;
		case '3':
			res = R.string.cheque_status_3;
			break;
		case '4':
			res = R.string.cheque_status_4;
			break;
		case '5':
			res = R.string.cheque_status_5;
			break;
		case '6':
			res = R.string.cheque_status_6;
			break;
		case '7':
			res = R.string.cheque_status_7;
			break;
		case '8':
			res = R.string.cheque_status_8;
			break;
		case '9':
			res = R.string.cheque_status_9;
			break;
		default:
			res = R.string.unknown;
			break;
		}

		return res;
	}

	/**
	 * Only the first character counts. Anything other than 1 to 5 falls back to the rial string,
	 * so both an unknown code and a rial balance give the same text.
	 */
	private int mapArz(String arz) {
        int res;

        switch (arz.charAt(0)) {
            case '1':
                res = R.string.balance_with_dolar;
                break;
            case '2':
                res = R.string.balance_with_euro;
                break;
            case '3':
                res = R.string.balance_with_pond;
                break;
            case '4':
                res = R.string.balance_with_derham;
                break;
            case '5':
                res = R.string.balance_with_frank;
                break;
            default:
                res = R.string.balance_with_rial;
                break;
        }

        return res;
	}

    /**
     * This must use the same code-to-currency table as mapArz, because getBalance passes the same
     * raw value to both.
     */
    private int mapRealArz(String arz) {
        int res;

        switch (arz.charAt(0)) {
            case '1':
                res = R.string.balance_real_with_dolar;
                break;
            case '2':
                res = R.string.balance_real_with_euro;
                break;
            case '3':
                res = R.string.balance_real_with_pond;
                break;
            case '4':
                res = R.string.balance_real_with_derham;
                break;
            case '5':
                res = R.string.balance_real_with_frank;
                break;
            default:
                res = R.string.balance_real_with_rial;
                break;
        }

        return res;
	}

	public Cheque getChequeRegister(String message, boolean hasAdditionalData) {
		Cheque cheque = new Cheque();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				cheque.setDeposit(tokens.nextToken().trim());  // deposit
			}
			if (tokens.hasMoreTokens()) {
				cheque.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				cheque.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				// The same layout as cheque info, without the status line, so the date comes right
				// after the amount.
				cheque.setDate(formatDate(tokens.nextToken().trim()));  // date
			}
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				cheque.setDeposit(tokens.nextToken().trim());  // deposit
			}
			if (tokens.hasMoreTokens()) {
				cheque.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				cheque.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				cheque.setDate(formatDate(tokens.nextToken().trim()));  // date
			}
		}

		return cheque;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return CARD_BILL from the message
	 */
	public Bill getBill(String message, boolean hasAdditionalData) {
		Bill bill = new Bill();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			bill.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				bill.setCard(tokens.nextToken().trim());  // card number
			}
			if (tokens.hasMoreTokens()) {
				bill.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				bill.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				bill.setType(tokens.nextToken().trim());  // type
			}
			if (tokens.hasMoreTokens()) {
				bill.setTrack(tokens.nextToken().trim());  // track
			}
			bill.setStatus("1");
		} else {  // there are not enough data
			// Only the type line is unguarded here. A two-line message is enough, and missing op
			// code or local id lines just leave the fields unset.
			tokens.nextToken();  // type
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // op code
			}
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // local id
			}
			if (tokens.hasMoreTokens()) {
				bill.setCard(tokens.nextToken().trim());  // card number
			}
			if (tokens.hasMoreTokens()) {
				bill.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				bill.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				bill.setType(tokens.nextToken().trim());  // type
			}
			// Bill code and pay code appear only on this path, between type and track. The
			// full-data path goes straight from type to track.
			if (tokens.hasMoreTokens()) {
				bill.setBillCode(tokens.nextToken().trim());  // bill code
			}
			if (tokens.hasMoreTokens()) {
				bill.setPayCode(tokens.nextToken().trim());  // pay code
			}
			if (tokens.hasMoreTokens()) {
				bill.setTrack(tokens.nextToken().trim());  // track
			}
			bill.setStatus("0");
		}

		return bill;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return BILL_PAYMENT_WITHOUT_LOGIN from the message
	 */
	public BillWithoutLogin getBillWithoutLogin(String message, boolean hasAdditionalData) {
		BillWithoutLogin bill = new BillWithoutLogin();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			bill.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				bill.setCard(tokens.nextToken().trim());  // card number
			}
			if (tokens.hasMoreTokens()) {
				bill.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				bill.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				bill.setType(tokens.nextToken().trim());  // type
			}
			if (tokens.hasMoreTokens()) {
				bill.setTrack(tokens.nextToken().trim());  // track
			}
			bill.setStatus("1");
		} else {  // there are not enough data
			tokens.nextToken();  // type
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // op code
			}
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // local id
			}
			if (tokens.hasMoreTokens()) {
				bill.setCard(tokens.nextToken().trim());  // card number
			}
			if (tokens.hasMoreTokens()) {
				bill.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				bill.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				bill.setType(tokens.nextToken().trim());  // type
			}
			if (tokens.hasMoreTokens()) {
				bill.setBillCode(tokens.nextToken().trim());  // bill code
			}
			if (tokens.hasMoreTokens()) {
				bill.setPayCode(tokens.nextToken().trim());  // pay code
			}
			if (tokens.hasMoreTokens()) {
				bill.setTrack(tokens.nextToken().trim());  // track
			}
			bill.setStatus("0");
		}

		return bill;
	}

	/**
	 * The line after the id is read as an integer status. Any value other than 99 is stored as it
	 * is.
	 */
	public IncomingStatus getStatusCode(String message) {
		IncomingStatus incomingStatus = new IncomingStatus();
		StringTokenizer tokens = new StringTokenizer(message, "\n");

		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}

		// A non-numeric status leaves the code unset. If the pos code or operation code is
		// non-numeric, the code is already 99 and only the later fields stay unset.
		try {
			if (tokens.hasMoreTokens()) {
				int tempStatus = Integer.parseInt(tokens.nextToken().trim());
				// A status of 99 must be followed by two more lines, a pos code and an operation
				// code. If either is missing, NoSuchElementException escapes, because only
				// NumberFormatException is caught.
				if (tempStatus == STATUS_OPERATION_FAILED) {
					incomingStatus.setCode(STATUS_OPERATION_FAILED);
					incomingStatus.setPosCode(Integer.parseInt(tokens.nextToken().trim()));
					incomingStatus.setOperation_Code(Integer.parseInt(tokens.nextToken().trim()));
				} else {
					incomingStatus.setCode(tempStatus);
				}
			}
		} catch (NumberFormatException e) {

		}

		return incomingStatus;
	}

	public String getVersion(String message) {
		String version = null;

		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		if (tokens.hasMoreTokens()) {
			// The version is the third line. Fewer lines give null.
			version = tokens.nextToken().trim();  // version
		}

		return version;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return CONFIRM_FUND from the message
	 */
	public Fund getConfirmFund(String message, boolean hasAdditionalData) {
		// The layout is the same as getFund, with an extra name line between the destination and
		// the track. Without additional data there is no name line, so the track comes right after
		// the destination.
		Fund fund = new Fund();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			fund.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				fund.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				fund.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				fund.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				fund.setDstNumber(tokens.nextToken().trim());  // dst number
			}
			if (tokens.hasMoreTokens()) {
				// Only the name line goes through the encoding conversion. The other fields are
				// stored as received.
				fund.setName(Utility.convertADPToPersianEncoding(tokens.nextToken().trim()));  // name
			}
			if (tokens.hasMoreTokens()) {
				fund.setTrack(tokens.nextToken().trim());  // track
			}
			// A confirm result gets status "3". The regular fund parser uses "1" and "0".
			fund.setStatus("3");
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local id
			if (tokens.hasMoreTokens()) {
				fund.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				fund.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				fund.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				fund.setDstNumber(tokens.nextToken().trim());  // dst number
			}
			if (tokens.hasMoreTokens()) {
				fund.setTrack(tokens.nextToken().trim());  // track
			}
		}

		return fund;
	}

	/**
	 * @param message message to parse
	 * @return TARIFF from the message
	 */
	public String getTariff(String message) {
		String tariff = null;

		StringTokenizer tokens = new StringTokenizer(message, "\n");
		// Every line is read and only the last non-empty one is kept. A message with no non-empty
		// lines returns null.
		while (tokens.hasMoreTokens()) {
			tariff = tokens.nextToken().trim();  // tariff
		}

		return tariff;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return DepositsAndCards from the message
	 */
	public DepositAndCard getDepositsAndCards(String message, boolean hasAdditionalData) {

		DepositAndCard depositAndCard = new DepositAndCard();
		List<String> cards = new ArrayList<>();
		List<String> deposits = new ArrayList<>();

		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		if (hasAdditionalData) {

			// deposits come first, then a "c" marker, then the cards
			while (tokens.hasMoreTokens()) {
				String line = tokens.nextToken().trim();
				// The "c" marker is consumed and never added to either list. If there is no
				// marker, every line becomes a deposit and the cards list is empty. A deposit line
				// that is exactly "c" would split the lists early.
				if (line.equals("c")) {
					break;
				}
				deposits.add(line);

			}
			depositAndCard.setDeposits(deposits);

			while (tokens.hasMoreTokens()) {
				cards.add(tokens.nextToken().trim());

			}
			depositAndCard.setCards(cards);
		} else {
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // op code
			}

			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // local serial
			}

			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // track number
			}
		}

		return depositAndCard;
	}

	public List<String> getCards(String message) {
		List<String> cards = new ArrayList<>();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		// Every line after id and type is a card. A message of two lines or fewer gives an empty
		// list.
		while (tokens.hasMoreTokens()) {
			cards.add(tokens.nextToken().trim());

		}
		return cards;
	}

	public List<String> getDeposits(String message) {
		List<String> deposits = new ArrayList<>();

		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		// Every line after id and type is a deposit. A message of two lines or fewer gives an
		// empty list.
		while (tokens.hasMoreTokens()) {
			deposits.add(tokens.nextToken().trim());

		}
		return deposits;
	}

	/**
	 * @param message message to parse
	 * @return final CARD_BILL(Result) from the message
	 */
	public Bill getBillResult(String message) {
		Bill bill = new Bill();
		
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			bill.setId(tokens.nextToken().trim());  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		// Result messages carry the status as the third line, then an op code, then the fields.
		// Every read is guarded, so a short message gives a partly filled object and never throws.
		if (tokens.hasMoreTokens()) {
			bill.setStatus(tokens.nextToken().trim());  // status
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // op code
		}
		if (tokens.hasMoreTokens()) {
			bill.setCard(tokens.nextToken().trim());  // card number
		}
		if (tokens.hasMoreTokens()) {
			bill.setDate(tokens.nextToken().trim());  // date
		}
		if (tokens.hasMoreTokens()) {
			bill.setAmount(tokens.nextToken().trim());  // amount
		}
		if (tokens.hasMoreTokens()) {
			bill.setType(tokens.nextToken().trim());  // type
		}
		if (tokens.hasMoreTokens()) {
			bill.setTrack(tokens.nextToken().trim());  // track
		}
		if (tokens.hasMoreTokens()) {
			bill.setBillCode(tokens.nextToken().trim());  // bill code
		}
		if (tokens.hasMoreTokens()) {
			bill.setPayCode(tokens.nextToken().trim());  // pay code
		}

		return bill;

	}

	/**
	 * @param message message to parse
	 * @return final BILL_PAYMENT_WITHOUT_LOGIN(Result) from the message
	 */
	public BillWithoutLogin getBillWithoutLoginResult(String message) {
		BillWithoutLogin bill = new BillWithoutLogin();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			bill.setId(tokens.nextToken().trim());  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		if (tokens.hasMoreTokens()) {
			bill.setStatus(tokens.nextToken().trim());  // status
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // op code
		}
		if (tokens.hasMoreTokens()) {
			bill.setCard(tokens.nextToken().trim());  // card number
		}
		if (tokens.hasMoreTokens()) {
			bill.setDate(tokens.nextToken().trim());  // date
		}
		if (tokens.hasMoreTokens()) {
			bill.setAmount(tokens.nextToken().trim());  // amount
		}
		if (tokens.hasMoreTokens()) {
			bill.setType(tokens.nextToken().trim());  // type
		}
		if (tokens.hasMoreTokens()) {
			bill.setTrack(tokens.nextToken().trim());  // track
		}
		if (tokens.hasMoreTokens()) {
			bill.setBillCode(tokens.nextToken().trim());  // bill code
		}
		if (tokens.hasMoreTokens()) {
			bill.setPayCode(tokens.nextToken().trim());  // pay code
		}
		return bill;
	}

	/**
	 * @param message message to parse
	 * @return final PAYA(Result) from the message
	 */
	public Paya getPayaResult(String message) {
		Paya paya = new Paya();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			paya.setId(tokens.nextToken().trim());  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		if (tokens.hasMoreTokens()) {
			paya.setStatus(tokens.nextToken().trim());  // status
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // op code
		}
		// The result layout puts number, date and amount before the destination, unlike getPaya.
		if (tokens.hasMoreTokens()) {
			paya.setNumber(tokens.nextToken().trim());  // number
		}
		if (tokens.hasMoreTokens()) {
			paya.setDate(tokens.nextToken().trim());  // date
		}
		if (tokens.hasMoreTokens()) {
			paya.setAmount(tokens.nextToken().trim());  // amount
		}
		if (tokens.hasMoreTokens()) {
			paya.setDstNumber(tokens.nextToken().trim());  // dst number
		}
		if (tokens.hasMoreTokens()) {
			paya.setTrack(tokens.nextToken().trim());  // track
		}

		return paya;
	}

	public Paya getPaya(String message, boolean hasAdditionalData) {
		Paya paya = new Paya();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			paya.setId(tokens.nextToken().trim());  // id
		}
		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}

			// The field order here is destination, amount, number, date, track. This differs from
			// getPayaResult, which reads number, date, amount, destination. The two cannot share
			// one reading sequence.
			if (tokens.hasMoreTokens()) {
				paya.setDstNumber(tokens.nextToken().trim());  // dstNumber
			}

			if (tokens.hasMoreTokens()) {
				paya.setAmount(tokens.nextToken().trim());  // amount
			}

			if (tokens.hasMoreTokens()) {
				paya.setNumber(tokens.nextToken().trim());  // number
			}

			if (tokens.hasMoreTokens()) {
				paya.setDate(tokens.nextToken().trim());  // date
			}

			if (tokens.hasMoreTokens()) {
				paya.setTrack(tokens.nextToken().trim());  // track
			}
			paya.setStatus("1");
		} else {  // there are not enough data
			// Only the type line is unguarded here, so at least two lines are needed.
			tokens.nextToken();  // type
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // op code
			}
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // local id
			}
			if (tokens.hasMoreTokens()) {
				paya.setDstNumber(tokens.nextToken().trim());  // dstNumber
			}
			if (tokens.hasMoreTokens()) {
				paya.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				paya.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				paya.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				paya.setTrack(tokens.nextToken().trim());  // track
			}
			paya.setStatus("0");
		}

		return paya;
	}

	public Facilities getFacilities(String message, boolean hasAdditionalData) {
		Facilities facilities = new Facilities();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			facilities.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			// The layout after type is facility number, date, amount, then debit amount.
			if (tokens.hasMoreTokens()) {
				facilities.setFacilityNumber(tokens.nextToken().trim());  // facility number
			}
			if (tokens.hasMoreTokens()) {
				facilities.setDate(tokens.nextToken().trim());  // date
			}
			if (tokens.hasMoreTokens()) {
				facilities.setAmount(tokens.nextToken().trim());  // amount
			}
			if (tokens.hasMoreTokens()) {
				facilities.setDebitAmount(tokens.nextToken().trim());  // debit amount
			}
		} else {  // there are not enough data
			tokens.nextToken();  // type
			tokens.nextToken();  // op code
			tokens.nextToken();  // local serial
			if (tokens.hasMoreTokens()) {
				// On this path the value is stored with setNumber. Facility number, date and both
				// amounts are left unset.
				facilities.setNumber(tokens.nextToken().trim());  // deposit
			}
			facilities.setStatus("0");
		}

		return facilities;
	}

	/**
	 * @param message message to parse
	 * @return final DEPOSIT_FUND(Result) from the message
	 */
	public Fund getFundResult(String message) {
		Fund fund = new Fund();
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			fund.setId(tokens.nextToken().trim());  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		if (tokens.hasMoreTokens()) {
			// The status is taken as sent in the message, not set to a fixed "1" or "0".
			fund.setStatus(tokens.nextToken().trim());  // status
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // op code
		}
		if (tokens.hasMoreTokens()) {
			fund.setNumber(tokens.nextToken().trim());  // number
		}
		if (tokens.hasMoreTokens()) {
			fund.setDate(tokens.nextToken().trim());  // date
		}
		if (tokens.hasMoreTokens()) {
			fund.setAmount(tokens.nextToken().trim());  // amount
		}
		if (tokens.hasMoreTokens()) {
			fund.setDstNumber(tokens.nextToken().trim());  // dst number
		}
		if (tokens.hasMoreTokens()) {
			fund.setTrack(tokens.nextToken().trim());  // track
		}

		return fund;

	}

	/**
	 * @param message message to parse
	 * @return final TOPUP(Result) from the message
	 */
	public Topup getTopupResult(String message) {
		Topup topup = new Topup();
		
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			topup.setId(tokens.nextToken().trim());   // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // type
		}
		if (tokens.hasMoreTokens()) {
			topup.setStatus(tokens.nextToken().trim());  // status
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // op code
		}
		if (tokens.hasMoreTokens()) {
			topup.setDeposit(tokens.nextToken().trim());  // deposit
		}
		if (tokens.hasMoreTokens()) {
			topup.setAmount(tokens.nextToken().trim());  // amount
		}
		if (tokens.hasMoreTokens()) {
			topup.setMobile(tokens.nextToken().trim());  // mobile
		}
		if (tokens.hasMoreTokens()) {
			topup.setTrack(tokens.nextToken().trim());  // track
		}
		if (tokens.hasMoreTokens()) {
			topup.setToken(tokens.nextToken().trim());  // token
		}
		if (tokens.hasMoreTokens()) {
			topup.setDate(tokens.nextToken().trim());  // date
		}

		return topup;

	}

	/**
	 * @param message message to parse
	 * @return data type from the message
	 */
	public int getOperationType(String message) {
		// The layout is id, two skipped lines, then the operation type as an integer.
		int operationType = 0;

		// StringTokenizer skips empty lines, so a blank line shifts the operation type to a later
		// position.
		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();
		}
		if (tokens.hasMoreTokens()) {
			// The fourth line must be numeric, because NumberFormatException is not caught here.
			// With fewer than four lines the result is 0.
			operationType = Integer.parseInt(tokens.nextToken().trim());  // operationType
		}

		return operationType;
	}

	/**
	 * @param message message to parse
	 * @return track number from the message
	 */
	public String getTrackNumber(String message) {
		String trackNumber = null;

		StringTokenizer tokens = new StringTokenizer(message, "\n");
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();  // id
		}
		if (tokens.hasMoreTokens()) {
			tokens.nextToken();
		}
		if (tokens.hasMoreTokens()) {
			// The track number is the third line. Fewer lines give null.
			trackNumber = tokens.nextToken().trim();  // trackNumber
		}

		return trackNumber;
	}

	/**
	 * @param message message to parse
	 * @param hasAdditionalData is more information are passed after id, status
	 * and type
	 * @return CARD_STATEMENT from the message
	 */
	public Statement getStatement(String message, boolean hasAdditionalData) {
		Statement statement = new Statement();
		StringTokenizer tokens = new StringTokenizer(message, "\n");

		if (tokens.hasMoreTokens()) {
			statement.setId(tokens.nextToken().trim());  // id
		}

		if (hasAdditionalData) { // normal depends on hasAdditionalData
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				statement.setNumber(tokens.nextToken().trim());  // number
			}
			if (tokens.hasMoreTokens()) {
				// The last date goes through formatDate, but the last amount is stored as
				// received.
				statement.setDate(formatDate(tokens.nextToken().trim()));  // last date
			}
			if (tokens.hasMoreTokens()) {
				statement.setAmount(tokens.nextToken().trim());  // last amount
			}
			int transactionCount = 0;
			if (tokens.hasMoreTokens()) {  // number of transactions
				try {
					// A count that is not a number leaves it at 0, so no entries are read. The next
					// line is then taken as the arz.
					transactionCount = Integer.parseInt(tokens.nextToken().trim());
				} catch (NumberFormatException e) {

				}
			}
			// Each of the first three entries takes two lines, a date and then a transaction. If
			// fewer than two lines per entry remain, nextToken throws NoSuchElementException. A count of
			// zero or a negative count reads no entries.
			for (int i = 0; i < transactionCount; i++) {
				if (i == 0) {
					statement.setDate1(formatDate(tokens.nextToken().trim()));  // date 1
					statement.setTransaction1(tokens.nextToken().trim());  // transaction 1
				} else if (i == 1) {
					statement.setDate2(formatDate(tokens.nextToken().trim()));  // date 2
					statement.setTransaction2(tokens.nextToken().trim());  // transaction 2
				} else if (i == 2) {
					statement.setDate3(formatDate(tokens.nextToken().trim()));  // date 3
					statement.setTransaction3(tokens.nextToken().trim());  // transaction 3
				}
			}
			if (tokens.hasMoreTokens()) {
				// The currency code is read only after the transaction entries, so the count must match
				// the number of entries sent.
				statement.setArz(mapArz(tokens.nextToken().trim()));  // arz
			}
			statement.setStatus("1");
		} else {  // there are not enough data from server
			// Unlike the other parsers, every header read here is guarded, so a short message does
			// not throw.
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // type
			}
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // op code
			}
			if (tokens.hasMoreTokens()) {
				tokens.nextToken();  // local id
			}
			if (tokens.hasMoreTokens()) {
				statement.setNumber(tokens.nextToken().trim());  // number
			}
			statement.setStatus("0");
		}

		return statement;
	}

	/**
	 * @param time date time in string representation
	 * @return date in String reperesantation
	 */
	protected String formatDate(String time) {

		// A time of exactly "0" is returned as it is. Worked example: "0211051430" becomes
		// "1302/11/05 14:30", and "0211050000" becomes "1302/11/05" because a zero time drops the
		// clock part. A null time throws NullPointerException at length().
		if (!"0".equals(time)) {
			// input is yyMMddHHmm, the year gets a "13" prefix
			int len = time.length();
			String t;
			StringBuffer fd = new StringBuffer();

			// Shorter input gives a shorter result. "02" becomes "1302", "021105" becomes
			// "1302/11/05", and anything under two characters becomes "". With nine characters the
			// hour is kept and the last character is dropped.
			if (len >= 2) {
				t = time.substring(0, 2);
				if (t != null) {
					fd.append("13");
					fd.append(t);
				}
			}
			if (len >= 4) {
				t = time.substring(2, 4);
				if (t != null) {
					fd.append("/");
					fd.append(t);
				}
			}
			if (len >= 6) {
				t = time.substring(4, 6);
				if (t != null) {
					fd.append("/");
					fd.append(t);
				}
			}
			if (len >= 8) {
				// The "0000" check only runs when both hour and minute are present. Eight
				// characters, e.g. "02110500", still give "1302/11/05 00".
				if (len >= 10) {
					t = time.substring(6, 10);
					if ("0000".equals(t)) {
						time = fd.toString();
						return time;
					}
				}

				t = time.substring(6, 8);
				if (t != null) {
					fd.append(" ");
					fd.append(t);
				}
			}
			if (len >= 10) {
				t = time.substring(8, 10);
				if (t != null) {
					fd.append(":");
					fd.append(t);
				}
			}

			time = fd.toString();
		}

		return time;
	}

}
