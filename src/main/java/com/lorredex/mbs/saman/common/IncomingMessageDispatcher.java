/*
 * Turns one incoming reply into a screen. showMessage picks a private handler from the
 * IncomingStatus: first by the status code, and on failure by the operation code. Each handler
 * reads the payload again through the IncomingMessageParser singleton. Some handlers then store or
 * update records through the DAO singleton, such as funds, bills, topups, payas, cards, deposits
 * and tariffs. The handler finishes by starting a result Activity and passing the values as Intent
 * extras. Every failure handler sends position code 90 to LoginActivity and returns early, and
 * most also store a tariff on position code 17; handleHeaderError is a separate entry point for
 * header errors.
 */
package com.lorredex.mbs.saman.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorredex.mbs.saman.R;
import com.lorredex.mbs.saman.activity.DashboardActivity;
import com.lorredex.mbs.saman.activity.GeneralResultActivity;
import com.lorredex.mbs.saman.activity.GeneralResultWithoutLoginActivity;
import com.lorredex.mbs.saman.activity.InvalidResultActivity;
import com.lorredex.mbs.saman.activity.billpayment.BillResultActivity;
import com.lorredex.mbs.saman.activity.calcshaba.DepositShabaActivityResult;
import com.lorredex.mbs.saman.activity.card.balance.CardBalanceResultActivity;
import com.lorredex.mbs.saman.activity.card.bill.CardBillResultActivity;
import com.lorredex.mbs.saman.activity.card.credit.CardCreditStatementResultActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundConfirmActivity;
import com.lorredex.mbs.saman.activity.card.fund.CardFundResultActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundConfirmActivity;
import com.lorredex.mbs.saman.activity.card.funddeposit.CardDepositFundResultActivity;
import com.lorredex.mbs.saman.activity.card.hot.CardHotResultActivity;
import com.lorredex.mbs.saman.activity.card.pin2.ChangePinResultActivity;
import com.lorredex.mbs.saman.activity.card.statement.CardStatementResultActivity;
import com.lorredex.mbs.saman.activity.changepassword.ChangePasswordResultActivity;
import com.lorredex.mbs.saman.activity.deposit.balance.DepositBalanceResultActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.hot.DepositChequeHotResultActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.info.DepositChequeInfoResultActivity;
import com.lorredex.mbs.saman.activity.deposit.cheque.register.DepositChequeRegisterResultActivity;
import com.lorredex.mbs.saman.activity.deposit.facilities.DepositFacilitiesStatementResultActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundConfirmActivity;
import com.lorredex.mbs.saman.activity.deposit.fund.DepositFundResultActivity;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositCancelPayaActivityResult;
import com.lorredex.mbs.saman.activity.deposit.paya.DepositPayaResultActivity;
import com.lorredex.mbs.saman.activity.deposit.statement.DepositStatementResultActivity;
import com.lorredex.mbs.saman.activity.deposit.topup.TopupResultActivity;
import com.lorredex.mbs.saman.activity.keyexchange.KeyExchangeActivity;
import com.lorredex.mbs.saman.activity.login.LoginActivity;
import com.lorredex.mbs.saman.dao.SamanDAO;
import com.lorredex.mbs.saman.dao.SamanDAOImpl;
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
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.model.Topup;
import com.lorredex.mbs.saman.parser.IncomingMessageParser;

import java.util.List;
import java.util.StringTokenizer;

/**
 * 1- card balance
 * <p>
 * 2- card fund
 * <p>
 * 3- card bill
 * <p>
 * 4- card statement
 * 5- login
 * <p>
 * 6- change password
 * <p>
 * 9- topup
 * <p>
 * 10- card hot
 * <p>
 * 11- cardchangepin2
 * <p>
 * 13- card credit statement
 * <p>
 * 16- bill no login
 * <p>
 * 20- card fund card
 * <p>
 * 40- card deposit fund card
 * <p>
 * 51- deposit balance
 * <p>
 * 52- deposit fund
 * 53- cancel paya
 * <p>
 * 54- deposit statement
 * <p>
 * 55- deposit login
 * <p>
 * 56- register cheque
 * <p>
 * 57- cheque hot
 * <p>
 * 58- cheque info
 * <p>
 * 59- deposit paya
 * <p>
 * 60- facilities statement
 * 61- shaba
 * <p>
 * 70- deposit fund deposit
 * <p>
 * 81- bad tracking number
 */

public class IncomingMessageDispatcher {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking. The instance holds no fields, so every call shares nothing but the parser and DAO
     * singletons it fetches.
     */
    private static IncomingMessageDispatcher ourInstance = new IncomingMessageDispatcher();

    /**
     * Returns the single shared dispatcher; the private constructor means this is the only way to
     * reach the handlers.
     */
    public static IncomingMessageDispatcher getInstance() {
        return ourInstance;
    }

    /**
     * Private so no second dispatcher can be made; there is nothing to initialise.
     */
    private IncomingMessageDispatcher() {
    }

    public void showMessage(IncomingStatus incomingMessageStatus,String payload,Context context){
        // On a failed operation the status code alone cannot tell which screen to use, so the
        // operation code picks the handler and the position code picks the message text.
        if(incomingMessageStatus.getCode()==IncomingMessageParser.STATUS_OPERATION_FAILED){
            // An operation code not listed below reaches the empty default branch, and nothing is
            // shown.
            int operation_code = incomingMessageStatus.getOperation_Code();
            switch (operation_code) {
                case IncomingMessageParser.CARD_BALANCE:
                    showCardBalanceError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CARD_FUND:
                // A fund request and its confirm step both fail into the same handler, so the
                // stored card fund is marked "0" either way.
                case IncomingMessageParser.CARD_FUND_CONFIRM:
                    showCardFundError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CARD_BILL:
                    showCardBillError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CARD_STATEMENT:
                    showCardStatementError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.LOGIN:
                    showLoginError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CHANGE_PASSWORD:
                    showChangePasswordError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.TOPUP:
                    showTopupError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CARD_HOT:
                    showCardHotError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CARD_PIN2:
                    showCardChangePin2Error(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CARD_DEPOSIT_FUND:
                // Same sharing as for card funds: the request and its confirm step both go to one
                // error handler.
                case IncomingMessageParser.CARD_DEPOSIT_FUND_CONFIRM:
                    showCardDepositFundError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CARD_CREDIT:
                    showCardCreditStatementError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.BILL_PAYMENT_WITHOUT_LOGIN:
                    showBillWithoutLoginError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_BALANCE:
                    showDepositBalanceError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_FUND:
                // Deposit fund request and confirm failures are likewise handled by one method.
                case IncomingMessageParser.DEPOSIT_FUND_CONFIRM:
                    showDepositFundError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_CANCEL_PAYA:
                    showDepositCancelPayaError(payload,context,incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_STATEMENT:
                    showDepositStatementError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_CHEQUE_REGISTER:
                    showDepositChequeRegisterError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_CHEQUE_HOT:
                    showDepositChequeHotError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_CHEQUE_INFO:
                    showDepositChequeInfoError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_PAYA:
                    showDepositPayaError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.DEPOSIT_FACILITIES:
                    showDepositFacilitiesError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                case IncomingMessageParser.CALC_SHABA_WITHOUT_LOGIN:
                    showCalcShabaError(payload, context, incomingMessageStatus.getPosCode());
                    break;
                // Unknown operation codes are dropped without a screen or a stored change.
                default:
                    break;
            }
        }else if(incomingMessageStatus.getCode()==8){
            showResult(payload,context);
        }else{
            // On success the status code itself is compared with the parser's operation constants.
            // For example, a code equal to CARD_FUND opens the fund confirm screen, and one equal
            // to CARD_FUND_CONFIRM opens the fund result.
            switch (incomingMessageStatus.getCode()){
                case IncomingMessageParser.CARD_BALANCE:
                    showCardBalanceSuccess(payload,context);
                    break;
                case IncomingMessageParser.CARD_FUND:
                    showFundCardConfirm(payload,context);
                    break;
                case IncomingMessageParser.CARD_BILL:
                    showCardBillSuccess(payload, context);
                    break;
                case IncomingMessageParser.CARD_STATEMENT:
                    showCardStatementSuccess(payload, context);
                    break;
                case IncomingMessageParser.LOGIN:
                    showLoginSuccess(payload, context);
                    break;
                case IncomingMessageParser.CHANGE_PASSWORD:
                    showChangePasswordSuccess(payload, context);
                    break;
                case IncomingMessageParser.VERSION:
                    showVersionResult(payload, context);
                    break;
                case IncomingMessageParser.TOPUP:
                    showTopupSuccess(payload, context);
                    break;
                case IncomingMessageParser.CARD_HOT:
                    showCardHotSuccess(payload, context);
                    break;
                case IncomingMessageParser.CARD_PIN2:
                    showCardChangePinSuccess(payload, context);
                    break;
                case IncomingMessageParser.CARD_DEPOSIT_FUND:
                    showFundCardDepositConfirm(payload,context);
                    break;
                case IncomingMessageParser.CARD_CREDIT:
                    showCardCreditStatementSuccess(payload, context);
                    break;
                case IncomingMessageParser.BILL_PAYMENT_WITHOUT_LOGIN:
                    showBillWithoutLoginSuccess(payload, context);
                    break;
                case IncomingMessageParser.CARD_FUND_CONFIRM:
                    showFundCardSuccess(payload, context);
                    break;
                case IncomingMessageParser.CARD_DEPOSIT_FUND_CONFIRM:
                    showFundCardDepositSuccess(payload,context);
                    break;
                // Literal 50 has no parser constant here and leads to the card-only login handler.
                case 50:
                    showCardLoginSuccess(payload, context);
                    break;
                case IncomingMessageParser.DEPOSIT_BALANCE:
                    showDepositBalanceSuccess(payload, context);
                    break;
                case IncomingMessageParser.DEPOSIT_FUND:
                    showFundDepositConfirm(payload,context);
                    break;
                case IncomingMessageParser.DEPOSIT_CANCEL_PAYA:
                    showDepositCancelPayaSuccess(payload,context);
                    break;
                case IncomingMessageParser.DEPOSIT_STATEMENT:
                    showDepositStatementSuccess(payload, context);
                    break;
                // Literal 55 leads to the deposit-only login handler, which replaces only the
                // stored deposits.
                case 55:
                    showDepositLoginSuccess(payload, context);
                    break;
                case IncomingMessageParser.DEPOSIT_CHEQUE_REGISTER:
                    showDepositChequeRegisterSuccess(payload, context);
                    break;
                case IncomingMessageParser.DEPOSIT_CHEQUE_HOT:
                    showDepositChequeHotSuccess(payload, context);
                    break;
                case IncomingMessageParser.DEPOSIT_CHEQUE_INFO:
                    showDepositChequeInfoSuccess(payload, context);
                    break;
                case IncomingMessageParser.DEPOSIT_PAYA:
                    showDepositPayaSuccess(payload, context);
                    break;
                case IncomingMessageParser.DEPOSIT_FACILITIES:
                    showDepositFacilitiesSuccess(payload, context);
                    break;
                case IncomingMessageParser.CALC_SHABA_WITHOUT_LOGIN:
                    showCalcShabaWithoutLoginSuccess(payload, context);
                    break;
                case IncomingMessageParser.DEPOSIT_FUND_CONFIRM:
                    showFundDepositSuccess(payload, context);
                    break;
                // Literal 81 shows the invalid tracking number message and does not read the
                // payload.
                case 81:
                    showBadTrackNumber(payload,context);
                    break;
                // Unrecognised success codes open nothing.
                default:
                    break;
            }
        }
    }

    //================================Error ===========================================================

    private void showCardStatementError(String payload, Context context, int posCode) {
        // The title is fixed and the text is picked by the position code. Each case sets "text" to
        // a string resource id, so the receiving activity gets an int extra.
        Intent intent = new Intent(context, GeneralResultActivity.class);
        intent.putExtra("title",R.string.statement);
        switch (posCode){

            case 5:
                intent.putExtra("text",R.string.result_code_5);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            // Reads the tariff part of the payload, splits it with getTariff and saves it before
            // the bad_tariff message is shown, so the stored tariff is already updated when the
            // screen opens.
            case 17:
                IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            // CLEAR_TOP together with NEW_TASK brings LoginActivity forward and removes the
            // activities above it. The return skips the result intent, which was prepared but is
            // never started.
            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            // Any position code without its own case gets the same text as 99.
            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        // NEW_TASK lets startActivity work when the given Context is not an Activity. setFlags
        // replaces any earlier flags, which is harmless here because none were set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositStatementError(String payload, Context context, int posCode) {
        // Same layout as the card statement error. It also maps position codes 1 and 3, but code 5
        // falls to the default text.
        Intent intent = new Intent(context, GeneralResultActivity.class);
        intent.putExtra("title",R.string.statement);
        switch (posCode){

            case 1:
                intent.putExtra("text",R.string.result_code_1);
                break;

            case 3:
                intent.putExtra("text",R.string.result_code_3);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 17:
                IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //=================================Success ===================================
    private void showCardStatementSuccess(String payload, Context context) {
        // The true flag is passed on every success parse in this class and false on every failure
        // parse.
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        Statement statement=incomingMessageParser.getStatement(payload, true);
        // The status is forced to "1" before the Statement is handed to the screen, whatever the
        // parser set.
        statement.setStatus("1");
        Intent intent = new Intent(context, CardStatementResultActivity.class);
        // The Statement object goes into the Intent as an extra, so it must be a type
        // Intent.putExtra accepts, such as Serializable or Parcelable.
        intent.putExtra("statement",statement);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositStatementSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same as the card statement success, but it opens the deposit statement screen.
        Statement statement=incomingMessageParser.getStatement(payload, true);
        statement.setStatus("1");
        Intent intent = new Intent(context, DepositStatementResultActivity.class);
        intent.putExtra("statement",statement);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showBadTrackNumber(String payload, Context context) {
        Intent intent ;
        // Mode 0 is Context.MODE_PRIVATE. A missing "checkLogin" key reads as false, so a user
        // with no stored flag gets the screen used without a login.
        SharedPreferences pref = context.getSharedPreferences("LoginUser", 0);
        boolean loginCheck= pref.getBoolean("checkLogin", false);
        // This is the only handler that picks its Activity from a stored preference rather than
        // from the message.
        if(loginCheck){
            intent = new Intent(context, GeneralResultActivity.class);
        }else{
            intent = new Intent(context, GeneralResultWithoutLoginActivity.class);
        }
        intent.putExtra("title",R.string.saman_mobile_bank);
        intent.putExtra("text",R.string.invalidTrackNumber);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showResult(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // For status code 8 the operation type comes from the payload, not from IncomingStatus.
        int operationType = incomingMessageParser.getOperationType(payload);
        // Only seven operation types have result handlers; any other type falls out of the switch
        // with no screen and no storage change.
        switch (operationType) {

            case IncomingMessageParser.CARD_FUND:
                showCardFundResult(payload,context);
                break;
            case IncomingMessageParser.CARD_BILL:
                showCardBillResult(payload,context);
                break;
            case IncomingMessageParser.TOPUP:
                showTopupResult(payload,context);
                break;
            case IncomingMessageParser.CARD_DEPOSIT_FUND:
                showCardDepositFundResult(payload,context);
                break;
            case IncomingMessageParser.BILL_PAYMENT_WITHOUT_LOGIN:
                showBillWithoutLoginResult(payload,context);
                break;
            case IncomingMessageParser.DEPOSIT_FUND:
                showDepositFundResult(payload,context);
                break;
            case IncomingMessageParser.DEPOSIT_PAYA:
                showPayaResult(payload,context);
                break;
        }
    }

    private void showCardBillResult(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The bill comes from the result parser, not getBill, and its raw status is changed by
        // mapStatus before it is stored.
        Bill bill=incomingMessageParser.getBillResult(payload);
        // mapStatus parses the status as an int. A value of "7" becomes "1", one of "4" becomes
        // "0", and an unmapped value such as "10" becomes null.
        bill.setStatus(mapStatus(bill.getStatus()));
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // The bill is updated before the screen opens, so the screen and the stored bill agree.
        samanDAO.updateBill(bill);
        Intent intent = new Intent(context, CardBillResultActivity.class);
        intent.putExtra("bill",bill);
        // -1 is sent where the failure handlers send a string resource id.
        intent.putExtra("text", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showBillWithoutLoginResult(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same flow as the card bill result, but it uses the bill type and DAO update for bills
        // paid without login.
        BillWithoutLogin bill=incomingMessageParser.getBillWithoutLoginResult(payload);
        bill.setStatus(mapStatus(bill.getStatus()));
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateBillWithoutLogin(bill);
        Intent intent = new Intent(context, BillResultActivity.class);
        intent.putExtra("bill",bill);
        intent.putExtra("text", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showPayaResult(String payload,Context context ) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        Paya paya=incomingMessageParser.getPayaResult(payload);
        // The raw status from the payload becomes the local status through mapStatus, for example
        // "5" becomes "3".
        paya.setStatus(mapStatus(paya.getStatus()));
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // The payload does not supply the name shown for this paya, so it is copied from the
        // stored record with the same id. When there is none, the parsed name is kept.
        Paya oldPaya =samanDAO.findPaya(paya.getId());
        if(oldPaya!=null){
            paya.setName(oldPaya.getName());
        }
        // Written after the name is copied, so the stored record keeps its name.
        samanDAO.updatePaya(paya);
        Intent intent = new Intent(context, DepositPayaResultActivity.class);
        intent.putExtra("paya",paya);
        intent.putExtra("text", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardFundResult(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Fund results go through the same mapStatus step as the other result handlers.
        Fund fund=incomingMessageParser.getFundResult(payload);
        fund.setStatus(mapStatus(fund.getStatus()));
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // The lookup uses card funds. The deposit variants below call findFundCardDeposit or
        // findFundDeposit instead, so each fund kind keeps its own store.
        Fund oldFund =samanDAO.findFundCard(fund.getId());
        // When no stored card fund matches, the name becomes an empty string rather than staying
        // as parsed, which differs from the paya handlers.
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        // The update runs whether or not a stored record was found.
        samanDAO.updateCardFund(fund);
        Intent intent = new Intent(context, CardFundResultActivity.class);
        intent.putExtra("fund",fund);
        intent.putExtra("text", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardDepositFundResult(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        Fund fund=incomingMessageParser.getFundResult(payload);
        fund.setStatus(mapStatus(fund.getStatus()));
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // Same steps as the card fund result, but the lookup and update use the card-to-deposit
        // fund store.
        Fund oldFund =samanDAO.findFundCardDeposit(fund.getId());
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        samanDAO.updateCardDepositFund(fund);
        Intent intent = new Intent(context, CardDepositFundResultActivity.class);
        intent.putExtra("fund",fund);
        intent.putExtra("text", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showTopupResult(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Topups have no stored name, so the record is mapped and updated directly.
        Topup topup=incomingMessageParser.getTopupResult(payload);
        topup.setStatus(mapStatus(topup.getStatus()));
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateTopup(topup);
        Intent intent = new Intent(context, TopupResultActivity.class);
        intent.putExtra("topup",topup);
        intent.putExtra("text", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositFundResult(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        Fund fund=incomingMessageParser.getFundResult(payload);
        fund.setStatus(mapStatus(fund.getStatus()));
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // Same steps as the card fund result, but the lookup and update use the deposit fund
        // store.
        Fund oldFund =samanDAO.findFundDeposit(fund.getId());
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        samanDAO.updateDepositFund(fund);
        Intent intent = new Intent(context, DepositFundResultActivity.class);
        intent.putExtra("fund",fund);
        intent.putExtra("text", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showLoginSuccess(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The parsed DepositAndCard supplies both lists used below.
        DepositAndCard depositAndCard=incomingMessageParser.getDepositsAndCards(payload, true);
        List<String> cards = depositAndCard.getCards();
        List<String> deposits=depositAndCard.getDeposits();
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // Both tables are cleared before saving, so the stored cards and deposits are replaced by
        // the new login's lists rather than added to. Saving before deleting would wipe the new
        // entries.
        samanDAO.deleteAllCards();
        samanDAO.deleteAllDeposits();
        samanDAO.saveCards(cards);
        samanDAO.saveDeposits(deposits);
        // Unlike the card-only and deposit-only logins, no CLEAR_TOP flag is added here.
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositLoginSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Only deposits are replaced; any stored cards stay as they were.
        List<String> deposits=incomingMessageParser.getDeposits(payload);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // Clearing before saving replaces the deposit list rather than adding to it.
        samanDAO.deleteAllDeposits();
        samanDAO.saveDeposits(deposits);
        Intent intent = new Intent(context, DashboardActivity.class);
        // CLEAR_TOP brings an existing dashboard forward and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardLoginSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Only cards are replaced; stored deposits stay as they were.
        List<String> cards = incomingMessageParser.getCards(payload);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // Delete-then-save makes the new card list the only stored one.
        samanDAO.deleteAllCards();
        samanDAO.saveCards(cards);
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //=====================================Error======================================================================
    private void showLoginError(String payload, Context context, int posCode) {
        // Login failures use InvalidResultActivity, while most other failures here use
        // GeneralResultActivity or their own result screen.
        Intent intent = new Intent(context, InvalidResultActivity.class);
        intent.putExtra("title", R.string.login);
        // There is no tariff case here, so position code 17 gets the default text.
        switch (posCode){
            case 1:
                intent.putExtra("text", R.string.result_code_1);
                break;

            case 3:
                intent.putExtra("text", R.string.result_code_3);
                break;

            case 99:
                intent.putExtra("text", R.string.result_code_99);
                break;

            case 7:
                intent.putExtra("text", R.string.result_code_7);
                break;
            case 23:
                intent.putExtra("text", R.string.result_code_23);
                break;
            case 5:
                intent.putExtra("text", R.string.result_code_55);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showFundCardConfirm(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // getConfirmFund is used only for the confirm screens, and no stored name is looked up
        // before the update.
        Fund fund=incomingMessageParser.getConfirmFund(payload, true);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // The parsed fund overwrites the card fund record before the confirm screen opens.
        samanDAO.updateCardFund(fund);
        Intent intent =new Intent(context, CardFundConfirmActivity.class);
        intent.putExtra("fund",fund);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showFundCardDepositConfirm(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same as the card fund confirm, but it updates the card-to-deposit fund store and opens
        // its own confirm screen.
        Fund fund=incomingMessageParser.getConfirmFund(payload, true);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateCardDepositFund(fund);
        Intent intent =new Intent(context, CardDepositFundConfirmActivity.class);
        intent.putExtra("fund",fund);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showFundDepositConfirm(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same as the card fund confirm, but it updates the deposit fund store and opens its own
        // confirm screen.
        Fund fund = incomingMessageParser.getConfirmFund(payload, true);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateDepositFund(fund);
        Intent intent = new Intent(context, DepositFundConfirmActivity.class);
        intent.putExtra("fund",fund);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardDepositFundError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The fund is parsed and stored before the position code is checked, so even the code 90
        // path leaves a record with status "0".
        Fund fund=incomingMessageParser.getFund(payload, false);
        fund.setStatus("0");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // The name is copied from the stored card-to-deposit fund with the same id, or set to ""
        // when there is none.
        Fund oldFund =samanDAO.findFundCardDeposit(fund.getId());
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        // The fund was put into the Intent extras before the switch and the text is added after
        // it, so the fund reaches the screen whatever the position code is.
        samanDAO.updateCardDepositFund(fund);
        Intent intent = new Intent(context, CardDepositFundResultActivity.class);
        intent.putExtra("fund",fund);
        switch (posCode){

            case 2:
                intent.putExtra("text",R.string.result_code_2);
                break;

            case 4:
                intent.putExtra("text",R.string.result_code_4);
                break;

            case 5:
                intent.putExtra("text",R.string.result_code_5);
                break;
            case 6:
                intent.putExtra("text",R.string.result_code_6);
                break;
            case 8:
                intent.putExtra("text",R.string.result_code_8);
                break;
            case 9:
                intent.putExtra("text",R.string.result_code_9);
                break;

            case 15:
                intent.putExtra("text",R.string.result_code_15);
                break;

            case 13:
                intent.putExtra("text",R.string.result_code_13);
                break;

            case 3:
                intent.putExtra("text",R.string.result_code_3);
                break;

            case 90:
                // The stored update above has already happened when this early return skips the
                // result screen.
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result",true);
                context.startActivity(intentLogin);
                return;

            case 17:
                // Reuses the parser and DAO fetched at the top, so this case declares no new
                // locals.
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardFundError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same as the card-to-deposit fund error, but it uses the card fund store. It has no cases
        // for 3, 13 or 15, which therefore get the default text.
        Fund fund=incomingMessageParser.getFund(payload, false);
        fund.setStatus("0");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        Fund oldFund =samanDAO.findFundCard(fund.getId());
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        // Stored before the switch, so a code 90 redirect still leaves the fund marked "0".
        samanDAO.updateCardFund(fund);
        Intent intent = new Intent(context, CardFundResultActivity.class);
        intent.putExtra("fund",fund);
        switch (posCode){

            case 2:
                intent.putExtra("text",R.string.result_code_2);
                break;

            case 4:
                intent.putExtra("text",R.string.result_code_4);
                break;

            case 5:
                intent.putExtra("text",R.string.result_code_5);
                break;

            case 6:
                intent.putExtra("text",R.string.result_code_6);
                break;

            case 8:
                intent.putExtra("text",R.string.result_code_8);
                break;

            case 9:
                intent.putExtra("text",R.string.result_code_9);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result",true);
                context.startActivity(intentLogin);
                return;

            case 17:
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void showTopupError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Position code 22 stores status "2", and every other code stores "0". Code 22 also gets
        // the tracking status text below rather than an error text.
        Topup topup=incomingMessageParser.getTopup(payload, false);
        if(posCode==22){
            topup.setStatus("2");
        }else{
            topup.setStatus("0");
        }
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // The topup is stored before the switch, so the status chosen above is saved even when
        // code 90 returns early.
        samanDAO.updateTopup(topup);
        Intent intent = new Intent(context, TopupResultActivity.class);
        intent.putExtra("topup",topup);
        switch (posCode){
            case 1:
                intent.putExtra("text",R.string.result_code_1);
                break;

            case 3:
                intent.putExtra("text",R.string.result_code_3);
                break;

            case 4:
                intent.putExtra("text",R.string.result_code_4);
                break;

            case 9:
                intent.putExtra("text",R.string.result_code_9);
                break;

            case 13:
                intent.putExtra("text",R.string.result_code_13);
                break;
            case 14:
                intent.putExtra("text",R.string.result_code_14);
                break;
            case 15:
                intent.putExtra("text",R.string.result_code_15);
                break;
            // Codes 19, 20 and 21 all show the text for 19.
            case 19:
            case 20:
            case 21:
                intent.putExtra("text",R.string.result_code_19);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 22:
                intent.putExtra("text",R.string.request_tracking_status_1);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 17:
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showTopupSuccess(String payload, Context context){
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The parser result is marked "1" and stored before the result screen opens.
        Topup topup=incomingMessageParser.getTopup(payload, true);
        topup.setStatus("1");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateTopup(topup);
        Intent intent = new Intent(context, TopupResultActivity.class);
        intent.putExtra("topup",topup);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositFundError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same as the card fund error, but it uses the deposit fund store. Its position codes are
        // 1, 3, 4, 9, 13, 14, 15, 17, 90 and 99.
        Fund fund=incomingMessageParser.getFund(payload, false);
        fund.setStatus("0");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        Fund oldFund =samanDAO.findFundDeposit(fund.getId());
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        // Written before the switch, so the failed state is saved on every path.
        samanDAO.updateDepositFund(fund);
        Intent intent = new Intent(context, DepositFundResultActivity.class);
        intent.putExtra("fund",fund);
        switch (posCode){
            case 1:
                intent.putExtra("text",R.string.result_code_1);
                break;

            case 3:
                intent.putExtra("text",R.string.result_code_3);
                break;

            case 4:
                intent.putExtra("text",R.string.result_code_4);
                break;

            case 9:
                intent.putExtra("text",R.string.result_code_9);
                break;

            case 13:
                intent.putExtra("text",R.string.result_code_13);
                break;
            case 14:
                intent.putExtra("text",R.string.result_code_14);
                break;
            case 15:
                intent.putExtra("text",R.string.result_code_15);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 17:
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * The name is copied from the stored paya with the same id, when there is one. The record is
     * then stored with status "0" before the switch, so the write happens even on position code 90.
     */
    private void showDepositPayaError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        Paya paya=incomingMessageParser.getPaya(payload, false);
        paya.setStatus("0");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        Paya oldPaya =samanDAO.findPaya(paya.getId());
        if(oldPaya!=null){
            paya.setName(oldPaya.getName());
        }
        samanDAO.updatePaya(paya);
        Intent intent = new Intent(context, DepositPayaResultActivity.class);
        intent.putExtra("paya",paya);
        switch (posCode){
            // The tariff is saved before any other step in this case, in the same way as the other
            // failure handlers.
            case 17:
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 26:
                intent.putExtra("text",R.string.result_code_26);
                break;

            case 27:
                intent.putExtra("text",R.string.result_code_27);
                break;

            case 28:
                intent.putExtra("text",R.string.result_code_228);
                break;

            case 29:
                intent.putExtra("text",R.string.result_code_29);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showFundCardSuccess(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Unlike the topup and bill successes, the status is not overwritten here; the stored fund
        // keeps whatever status the parser set.
        Fund fund=incomingMessageParser.getFund(payload, true);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        // The name comes from the stored card fund, or is set to "" when there is none, before the
        // update.
        Fund oldFund =samanDAO.findFundCard(fund.getId());
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        samanDAO.updateCardFund(fund);
        Intent intent = new Intent(context, CardFundResultActivity.class);
        intent.putExtra("fund",fund);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showFundCardDepositSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same as the card fund success, but it uses the card-to-deposit fund store and result
        // screen.
        Fund fund=incomingMessageParser.getFund(payload, true);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        Fund oldFund =samanDAO.findFundCardDeposit(fund.getId());
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        samanDAO.updateCardDepositFund(fund);
        Intent intent = new Intent(context, CardDepositFundResultActivity.class);
        intent.putExtra("fund",fund);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showFundDepositSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same as the card fund success, but it uses the deposit fund store and result screen.
        Fund fund=incomingMessageParser.getFund(payload, true);
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        Fund oldFund =samanDAO.findFundDeposit(fund.getId());
        if(oldFund==null){
            fund.setName("");
        }else{
            fund.setName(oldFund.getName());
        }
        samanDAO.updateDepositFund(fund);
        Intent intent = new Intent(context, DepositFundResultActivity.class);
        intent.putExtra("fund",fund);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardHotError(String payload, Context context, int posCode) {
        // There is no tariff case here, so code 17 gets the default text. Only 5, 90 and 99 are
        // handled.
        Intent intent = new Intent(context, GeneralResultActivity.class);
        intent.putExtra("title",R.string.halt_card);
        switch (posCode){

            case 5:
                intent.putExtra("text",R.string.result_code_5);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositChequeInfoError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Only the deposit and cheque number are taken from the failed reply. Amount, date and
        // cheque_status are sent as empty strings, and status false tells the screen it failed.
        Cheque cheque=incomingMessageParser.getChequeInfo(payload, false);
        Intent intent = new Intent(context, DepositChequeInfoResultActivity.class);
        intent.putExtra("deposit", cheque.getDeposit());
        intent.putExtra("chequeNumber", cheque.getNumber());
        intent.putExtra("amount", "");
        intent.putExtra("date", "");
        intent.putExtra("cheque_status","");
        intent.putExtra("status",false);
        switch (posCode){
            case 1:
                intent.putExtra("text",R.string.result_code_1);
                break;

            case 3:
                intent.putExtra("text",R.string.result_code_3);
                break;

            case 24:
                intent.putExtra("text",R.string.result_code_24);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositChequeInfoSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The cheque is shown but not stored. All fields come from the parsed reply, and status
        // true is set.
        Cheque cheque=incomingMessageParser.getChequeInfo(payload, true);
        Intent intent = new Intent(context, DepositChequeInfoResultActivity.class);
        intent.putExtra("deposit", cheque.getDeposit());
        intent.putExtra("amount", cheque.getAmount());
        intent.putExtra("date", cheque.getDate());
        intent.putExtra("chequeNumber", cheque.getNumber());
        intent.putExtra("cheque_status", cheque.getStatus());
        intent.putExtra("status", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    private void showDepositChequeRegisterError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Unlike the cheque info error, this one passes on the amount and date parsed from the
        // failed reply.
        Cheque cheque=incomingMessageParser.getChequeRegister(payload, false);
        Intent intent = new Intent(context, DepositChequeRegisterResultActivity.class);
        intent.putExtra("deposit", cheque.getDeposit());
        intent.putExtra("amount", cheque.getAmount());
        intent.putExtra("date", cheque.getDate());
        intent.putExtra("chequeNumber", cheque.getNumber());
        intent.putExtra("status", false);
        switch (posCode){

            case 1:
                intent.putExtra("text",R.string.result_code_1);
                break;

            case 3:
                intent.putExtra("text",R.string.result_code_3);
                break;

            case 24:
                intent.putExtra("text",R.string.result_code_24);
                break;

            case 25:
                intent.putExtra("text",R.string.result_code_25);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositChequeRegisterSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Parsed with true and shown with status true; nothing is stored.
        Cheque cheque=incomingMessageParser.getChequeRegister(payload, true);
        Intent intent = new Intent(context, DepositChequeRegisterResultActivity.class);
        intent.putExtra("deposit", cheque.getDeposit());
        intent.putExtra("amount", cheque.getAmount());
        intent.putExtra("date", cheque.getDate());
        intent.putExtra("chequeNumber", cheque.getNumber());
        intent.putExtra("status", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositChequeHotSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Only the deposit and cheque number are passed; nothing is stored.
        Cheque cheque=incomingMessageParser.getChequeHot(payload, true);
        Intent intent = new Intent(context, DepositChequeHotResultActivity.class);
        intent.putExtra("deposit", cheque.getDeposit());
        intent.putExtra("chequeNumber", cheque.getNumber());
        intent.putExtra("status", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositChequeHotError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The failure screen is the same Activity as on success, with status false and a text
        // chosen below.
        Cheque cheque=incomingMessageParser.getChequeHot(payload, false);
        Intent intent = new Intent(context, DepositChequeHotResultActivity.class);
        intent.putExtra("deposit", cheque.getDeposit());
        intent.putExtra("chequeNumber", cheque.getNumber());
        intent.putExtra("status", false);
        switch (posCode){

            case 1:
                intent.putExtra("text",R.string.result_code_1);
                break;

            case 3:
                intent.putExtra("text",R.string.result_code_3);
                break;

            case 24:
                intent.putExtra("text",R.string.result_code_24);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    private void showCalcShabaError(String payload, Context context, int posCode) {
        // This opens the screen used without a login and sets "result" false, yet code 90 below
        // still sends the user to LoginActivity.
        Intent intent = new Intent(context, GeneralResultWithoutLoginActivity.class);
        intent.putExtra("title",R.string.calc_shaba);
        intent.putExtra("result", false);
        switch (posCode){
            case 4:
                intent.putExtra("text",R.string.result_code_84);
                break;

            case 8:
                intent.putExtra("text",R.string.result_code_88);
                break;

            case 17:
                // The parser and DAO are fetched only in this case, because no other path here
                // needs them.
                IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardChangePin2Error(String payload, Context context, int posCode) {
        // ChangePinResultActivity tells success from failure by the boolean "result" extra; the
        // text is an extra that only failures set.
        Intent intent = new Intent(context, ChangePinResultActivity.class);
        intent.putExtra("result", false);
        switch (posCode){

            case 5:
                intent.putExtra("text",R.string.result_code_5);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            // A changed tariff is stored from the payload before the bad_tariff text is shown.
            case 17:
                IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardBalanceError(String payload, Context context, int posCode) {
        // Used for card balance failures; deposit balance failures have their own handler with the
        // same title.
        Intent intent = new Intent(context, GeneralResultActivity.class);
        intent.putExtra("title",R.string.balance);
        switch (posCode){

            case 5:
                intent.putExtra("text",R.string.result_code_5);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;


            // The parser and DAO are fetched only here, as in the other handlers that parse
            // nothing before the switch.
            case 17:
                IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);

                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositFacilitiesError(String payload, Context context, int posCode) {
        // Code 30 has its own text; 17, 90 and 99 follow the shared patterns.
        Intent intent = new Intent(context, GeneralResultActivity.class);
        intent.putExtra("title",R.string.facilities);
        switch (posCode){


            case 30:
                intent.putExtra("text",R.string.result_code_30);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;
            case 17:
                IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);

                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardCreditStatementError(String payload, Context context, int posCode) {
        // Codes 31 and 28 have their own texts; the rest follow the shared patterns.
        Intent intent = new Intent(context, GeneralResultActivity.class);
        intent.putExtra("title",R.string.card_credit_statement);
        switch (posCode){

            case 31:
                intent.putExtra("text",R.string.result_code_31);
                break;

            case 28:
                intent.putExtra("text",R.string.result_code_28);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 17:
                IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositCancelPayaError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The CancelPaya is parsed from the failed reply and passed to the screen, but no stored
        // paya is changed on failure.
        CancelPaya cancelPaya = incomingMessageParser.getCancelPaya(payload,false);
        Intent intent = new Intent(context, DepositCancelPayaActivityResult.class);
        intent.putExtra("cancelPaya",cancelPaya);
        intent.putExtra("title",R.string.deposit_cancel_paya);
        switch (posCode){

            case 32:
                intent.putExtra("text",R.string.result_code_32);
                break;
            case 33:
                intent.putExtra("text",R.string.result_code_33);
                break;

            case 28:
                intent.putExtra("text",R.string.result_code_228);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            // Here the DAO is fetched inside the case, because this handler stores nothing before
            // the switch.
            case 17:
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardCreditStatementSuccess(String payload, Context context) {
        // The credit statement is shown but not stored, and its status is forced to "1".
        Credit credit = IncomingMessageParser.getInstance().getCredit(payload, true);
        credit.setStatus("1");
        Intent intent = new Intent(context, CardCreditStatementResultActivity.class);
        intent.putExtra("credit", credit);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositBalanceError(String payload, Context context, int posCode) {
        Intent intent = new Intent(context, GeneralResultActivity.class);
        intent.putExtra("title",R.string.balance);
        switch (posCode){
            // The braces limit the scope of the locals declared in this case, so other cases could
            // reuse the same names.
            case 1: {
                intent.putExtra("text",R.string.result_code_1);
                break;
            }
            case 3:
                intent.putExtra("text",R.string.result_code_3);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            // The braced block keeps the tariff locals inside this case.
            case 17: {
                IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                samanDAO.saveTariff(tariff);

                intent.putExtra("text", R.string.bad_tariff);
                break;
            }
            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showChangePasswordError(String payload, Context context, int posCode) {
        // This is the only error handler that also adds CLEAR_TOP to its result screen.
        Intent intent = new Intent(context, ChangePasswordResultActivity.class);
        intent.putExtra("result",false);
        switch (posCode){

            case 5:
                intent.putExtra("text",R.string.result_code_5);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        // setFlags must come before addFlags: setFlags replaces all flags, so calling it second
        // would drop CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void showCardBillError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The failed bill is marked "0" and stored before the switch, so the code 90 path still
        // saves it.
        Bill bill=incomingMessageParser.getBill(payload, false);
        bill.setStatus("0");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateBill(bill);
        Intent intent = new Intent(context, CardBillResultActivity.class);
        intent.putExtra("bill",bill);
        // Codes 2, 4, 8, 9, 10, 11, 12, 16 and 99 each have their own text.
        switch (posCode){

            case 2:
                intent.putExtra("text",R.string.result_code_2);
                break;

            case 8:
                intent.putExtra("text",R.string.result_code_8);
                break;

            case 4:
                intent.putExtra("text",R.string.result_code_4);
                break;

            case 10:
                intent.putExtra("text",R.string.result_code_10);
                break;

            case 11:
                intent.putExtra("text",R.string.result_code_11);
                break;

            case 9:
                intent.putExtra("text",R.string.result_code_9);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 12:
                intent.putExtra("text",R.string.result_code_12);
                break;

            case 16:
                intent.putExtra("text",R.string.result_code_16);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 17:
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardBillSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Forced to "1" and stored before the result screen opens.
        Bill bill=incomingMessageParser.getBill(payload, true);
        bill.setStatus("1");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateBill(bill);
        Intent intent = new Intent(context, CardBillResultActivity.class);
        intent.putExtra("bill",bill);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    private void showBillWithoutLoginError(String payload, Context context, int posCode) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same flow and position codes as the card bill error, but it uses the bill type and store
        // for bills paid without login.
        BillWithoutLogin bill=incomingMessageParser.getBillWithoutLogin(payload, false);
        bill.setStatus("0");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateBillWithoutLogin(bill);
        Intent intent = new Intent(context, BillResultActivity.class);
        intent.putExtra("bill",bill);
        switch (posCode){

            case 2:
                intent.putExtra("text",R.string.result_code_2);
                break;

            case 8:
                intent.putExtra("text",R.string.result_code_8);
                break;

            case 4:
                intent.putExtra("text",R.string.result_code_4);
                break;

            case 10:
                intent.putExtra("text",R.string.result_code_10);
                break;

            case 11:
                intent.putExtra("text",R.string.result_code_11);
                break;

            case 9:
                intent.putExtra("text",R.string.result_code_9);
                break;

            case 99:
                intent.putExtra("text",R.string.result_code_99);
                break;

            case 12:
                intent.putExtra("text",R.string.result_code_12);
                break;

            case 16:
                intent.putExtra("text",R.string.result_code_16);
                break;

            case 90:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLogin.putExtra("result", true);
                context.startActivity(intentLogin);
                return;

            case 17:
                String validTariff = incomingMessageParser.getTariff(payload);
                Tariff tariff = getTariff(validTariff);
                samanDAO.saveTariff(tariff);
                intent.putExtra("text",R.string.bad_tariff);
                break;

            default:
                intent.putExtra("text",R.string.result_code_99);
                break;

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void showBillWithoutLoginSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Marked "1" and stored through the bill-without-login update before the screen opens.
        BillWithoutLogin bill=incomingMessageParser.getBillWithoutLogin(payload, true);
        bill.setStatus("1");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        samanDAO.updateBillWithoutLogin(bill);
        Intent intent = new Intent(context, BillResultActivity.class);
        intent.putExtra("bill",bill);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCalcShabaWithoutLoginSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The parsed result is shown but not stored.
        ShabaWithoutLogin shaba = incomingMessageParser.getShabaName(payload, true);
        Intent intent = new Intent(context, DepositShabaActivityResult.class);
        intent.putExtra("shaba", shaba);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositCancelPayaSuccess(String payload, Context context){
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        Paya paya = new Paya();
        CancelPaya cancelPaya = incomingMessageParser.getCancelPaya(payload, true);
        // The string literal is on the left, so a null status simply fails the test. Only a reply
        // with status "1" and a non-null id changes the stored paya.
        if("1".equals(cancelPaya.getStatus())){
            SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
            if(cancelPaya.getId()!=null) {
                // This replaces the placeholder Paya with the stored record. If the lookup returns
                // null, nothing is written.
                paya = samanDAO.findPaya(cancelPaya.getId());
                if(paya!=null) {
                    // The cancelled transfer's stored status becomes "0", the same value the paya
                    // error handler stores.
                    paya.setStatus("0");
                    samanDAO.updatePaya(paya);
                }
            }

        }

        // The result screen opens whether or not a stored paya was found or changed.
        Intent intent = new Intent(context, DepositCancelPayaActivityResult.class);
        intent.putExtra("cancelPaya", cancelPaya);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //----------------------------VersionResult-----------------------------------------------------
    private void showVersionResult(String payload, Context context){
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Only the parser is called; this handler opens no Activity and writes nothing through the
        // DAO.
        incomingMessageParser.getVersion(payload);

    }

    private void showCardBalanceSuccess(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Forced to "1" and shown without storing.
        Balance balance=incomingMessageParser.getBalance(payload, true);
        balance.setStatus("1");
        Intent intent = new Intent(context, CardBalanceResultActivity.class);
        intent.putExtra("balance",balance);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    private void showCardHotSuccess(String payload, Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // The parser returns a plain string, which is passed to the screen as "card".
        String card=incomingMessageParser.getHot(payload, true);
        Intent intent = new Intent(context, CardHotResultActivity.class);
        intent.putExtra("card",card);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showChangePasswordSuccess(String payload,Context context) {
        // The payload is not read; only the boolean "result" extra reaches the screen.
        Intent intent = new Intent(context, ChangePasswordResultActivity.class);
        intent.putExtra("result", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showCardChangePinSuccess(String payload, Context context) {
        // As with the password change, the payload is ignored and only "result" true is sent.
        Intent intent = new Intent(context, ChangePinResultActivity.class);
        intent.putExtra("result", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositBalanceSuccess(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Same as the card balance success, but it opens the deposit balance screen.
        Balance balance=incomingMessageParser.getBalance(payload,true);
        balance.setStatus("1");
        Intent intent = new Intent(context, DepositBalanceResultActivity.class);
        intent.putExtra("balance",balance);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Public, unlike the other handlers, so it can be called without going through showMessage.
     * The name is copied from the stored paya with the same id, when there is one, before the
     * update.
     */
    public void showDepositPayaSuccess(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        Paya paya=incomingMessageParser.getPaya(payload,true);
        // Forced to "1" before the name lookup and update.
        paya.setStatus("1");
        SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
        Paya oldPaya =samanDAO.findPaya(paya.getId());
        if(oldPaya!=null){
            paya.setName(oldPaya.getName());
        }
        samanDAO.updatePaya(paya);
        Intent intent = new Intent(context, DepositPayaResultActivity.class);
        intent.putExtra("paya",paya);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showDepositFacilitiesSuccess(String payload,Context context) {
        IncomingMessageParser incomingMessageParser = IncomingMessageParser.getInstance();
        // Forced to "1" and shown without storing.
        Facilities facilities=incomingMessageParser.getFacilities(payload,true);
        facilities.setStatus("1");
        Intent intent = new Intent(context, DepositFacilitiesStatementResultActivity.class);
        intent.putExtra("facilities",facilities);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void handleHeaderError(int version, String payload, Context context){
        // Values 2 and 3 run the same steps, 4 shows an invalid version message, and any other
        // value does nothing.
        switch (version){
            case 2:
                SamanDAO samanDAO = SamanDAOImpl.getInstance(context);
                // The stored key is deleted before the key exchange screen starts, so that screen
                // begins with no old key in storage.
                samanDAO.deleteKey();
                Intent keyExchangeIntent = new Intent(context, KeyExchangeActivity.class);
                // CLEAR_TOP removes the activities above the key exchange screen if it is already
                // in the back stack.
                keyExchangeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                keyExchangeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(keyExchangeIntent);
                break;

            case 3:
                SamanDAO samanDAO2 = SamanDAOImpl.getInstance(context);
                // Same as case 2, step for step.
                samanDAO2.deleteKey();
                Intent keyExchangeIntent2 = new Intent(context, KeyExchangeActivity.class);
                keyExchangeIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                keyExchangeIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(keyExchangeIntent2);
                break;

            case 4:
                // Uses InvalidResultActivity with a fixed title and text; the payload is not read.
                Intent badVersion = new Intent(context, InvalidResultActivity.class);
                badVersion.putExtra("title",R.string.saman_mobile_bank);
                badVersion.putExtra("text",R.string.invalidVersion);
                badVersion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                badVersion.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(badVersion);
                break;
        }
    }

    /**
     * Splits on single spaces and fills type, id and amount in that order, one token each. For
     * example, "A 12 300" gives type "A", id "12" and amount "300", while "A 12" leaves amount
     * unset. Tokens after the third are ignored, and a null text makes the StringTokenizer
     * constructor throw NullPointerException.
     */
    private Tariff getTariff(String tariffText){
        StringTokenizer tokens = new StringTokenizer(tariffText, " ");
        Tariff tariff = new Tariff();
        if(tokens.hasMoreTokens()){
            tariff.setType(tokens.nextToken());
        }
        if(tokens.hasMoreTokens()){
            // trim removes tabs or line breaks at the token's edges, since only the space
            // character is a delimiter.
            tariff.setId(tokens.nextToken().trim());
        }
        if(tokens.hasMoreTokens()){
            tariff.setAmount(tokens.nextToken().trim());
        }
        return tariff;
    }

    /**
     * Maps a numeric status from a result reply to the local status string. Raw 1, 3, 8 and 9
     * become "2"; 2, 4 and 6 become "0"; 5 becomes "3"; 7 becomes "1".
     */
    private String mapStatus(String status){
        String result = null;
        // Integer.parseInt throws NumberFormatException on null, empty or non-numeric input, and
        // nothing here catches it. In that case the handler stops before anything is stored or
        // shown.
        switch (Integer.parseInt(status)){

            case 1:
            case 3:
            case 8:
            case 9:
                result = "2";
                break;

            case 2:
            case 4:
            case 6:
                result = "0";
                break;

            case 5:
                result = "3";
                break;

            case 7:
                result = "1";
                break;
        }
        // Values outside the table, such as 0 or 10, return null, and the caller stores that null
        // as the status.
        return result;
    }
}
