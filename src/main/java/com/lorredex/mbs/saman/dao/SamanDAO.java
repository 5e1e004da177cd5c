/*
 * Declares the storage contract for the app's banking data, where each kind of record gets its own
 * group of save, find, update and delete methods. Single values such as the key, temporary key,
 * CIF, mobile and counter are read and written whole. Records such as balances, funds, statements,
 * top-ups, Paya transfers, tariffs and bills are saved one at a time and found as lists or by a
 * string key.
 */
package com.lorredex.mbs.saman.dao;

import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.mbs.saman.model.Bill;
import com.lorredex.mbs.saman.model.BillWithoutLogin;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.mbs.saman.model.Statement;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.model.Topup;

import java.util.List;

public interface SamanDAO {

    String getKey();

    void saveKey(String data);

    void deleteKey();

    String getTempKey();

    void saveTempKey(String data);

    /**
     * Cards and deposits are passed as whole lists of strings and removed only in bulk, with no
     * per-item delete.
     */
    void saveCards(List<String> data);

    List<String> findCards();

    void deleteAllCards();

    void saveDeposits(List<String> data);

    List<String> findDeposits();

    void deleteAllDeposits();

    /**
     * Balances and statements can be saved, listed and deleted by id, but there is no update or
     * single lookup for them.
     */
    void saveCardBalance(Balance data);

    List<Balance> findCardBalances();

    void deleteCardBalance(String id);

    void saveDepositBalance(Balance data);

    List<Balance> findDepositBalances();

    void deleteDepositBalance(String id);

    /**
     * Funds come in three parallel groups (card, deposit and card-deposit), each with the same
     * save, lookup by id, list, update and delete methods.
     */
    void saveCardFund(Fund data);

    Fund findFundCard(String id);

    List<Fund> findCardFunds();

    void updateCardFund(Fund data);

    void deleteCardFund(String id);

    void saveDepositFund(Fund data);

    Fund findFundDeposit(String id);

    List<Fund> findDepositFunds();

    void updateDepositFund(Fund data);

    void deleteDepositFund(String id);

    void saveCardStatement(Statement data);

    List<Statement> findCardStatements();

    void deleteCardStatement(String id);

    void saveDepositStatement(Statement data);

    List<Statement> findDepositStatements();

    void deleteDepositStatement(String id);

    void saveTopup(Topup data);

    List<Topup> findTopups();

    void updateTopup(Topup data);

    /**
     * Top-ups are deleted by record id, like the other records.
     */
    void deleteTopup(String id);

    void savePaya(Paya data);

    List<Paya> findPayas();

    void updatePaya(Paya data);

    /**
     * findPaya, deletePaya and cancelPaya all address a record by its id.
     */
    void deletePaya(String id);

    void cancelPaya(String id);

    Paya findPaya(String id);

    void saveTariff(Tariff data);

    /**
     * Tariffs are looked up and deleted by their type string, not by a record id.
     */
    Tariff findTariff(String type);

    void deleteTariff(String type);

    void saveBill(Bill data);

    List<Bill> findBills();

    void updateBill(Bill data);

    void deleteBill(String id);

    void saveBillWithoutLogin(BillWithoutLogin data);

    List<BillWithoutLogin> findBillsWithoutLogin();

    void updateBillWithoutLogin(BillWithoutLogin data);

    void deleteBillWithoutLogin(String id);

    void saveCardDepositFund(Fund data);

    Fund findFundCardDeposit(String id);

    List<Fund> findCardDepositFunds();

    void updateCardDepositFund(Fund data);

    void deleteCardDepositFund(String id);

    String getCif();

    void saveCif(String data);

    String getMobile();

    void saveMobile(String mobile);

    /**
     * The counter is the only stored value typed as int.
     */
    int getCounter();

    void saveCounter(int counter);

}
