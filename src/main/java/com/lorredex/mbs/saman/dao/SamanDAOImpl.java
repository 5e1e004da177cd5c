/*
 * Persists everything the app keeps between sessions in one SQLite database, behind the SamanDAO
 * interface. Each record kind becomes a ContentValues through values, which pairs a column array
 * with a field list by position. A RowReader turns each cursor row back into a model. Writes go
 * through replace, so save and update both insert or overwrite a whole row by its primary key.
 * Reads go through findAll in rowid order, and findOne takes its first match; key, temp key, cif,
 * mobile and counter are name/value rows in one table, and SmsReceiver reads the keys.
 */
package com.lorredex.mbs.saman.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorredex.mbs.saman.model.Balance;
import com.lorredex.mbs.saman.model.Bill;
import com.lorredex.mbs.saman.model.BillWithoutLogin;
import com.lorredex.mbs.saman.model.Fund;
import com.lorredex.mbs.saman.model.Paya;
import com.lorredex.mbs.saman.model.Statement;
import com.lorredex.mbs.saman.model.Tariff;
import com.lorredex.mbs.saman.model.Topup;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store behind SamanDAO. Every record kind has its own table keyed by the record id (the
 * session id of the command that made it); tariffs are keyed by their type; cards and deposits are
 * lists of strings; key, temp key, cif, mobile and counter are single values.
 */
public class SamanDAOImpl extends SQLiteOpenHelper implements SamanDAO {

    /**
     * Changing the name opens a different file; raising the version makes onUpgrade run on devices
     * that already have the database.
     */
    private static final String DATABASE_NAME = "saman.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Table names: the three fund tables share FUND_COLUMNS, the two bill tables share
     * BILL_COLUMNS, and card and deposit balances and statements each share one column set.
     */
    private static final String CARD_FUND = "card_fund";
    private static final String DEPOSIT_FUND = "deposit_fund";
    private static final String CARD_DEPOSIT_FUND = "card_deposit_fund";
    private static final String CARD_BALANCE = "card_balance";
    private static final String DEPOSIT_BALANCE = "deposit_balance";
    private static final String CARD_STATEMENT = "card_statement";
    private static final String DEPOSIT_STATEMENT = "deposit_statement";
    private static final String TOPUP = "topup";
    private static final String PAYA = "paya";
    private static final String BILL = "bill";
    private static final String BILL_WITHOUT_LOGIN = "bill_without_login";
    private static final String TARIFF = "tariff";
    private static final String CARD = "card";
    private static final String DEPOSIT = "deposit";
    private static final String VALUE = "value";

    /**
     * Each array lists a table's columns in the order its Values method passes fields; createTable
     * always makes the first entry the TEXT primary key id.
     */
    private static final String[] FUND_COLUMNS = {"id", "number", "date", "amount", "dst_number", "track", "name", "status"};
    private static final String[] BALANCE_COLUMNS = {"id", "number", "date", "amount", "real_amount", "arz", "real_arz", "status"};
    private static final String[] STATEMENT_COLUMNS = {"id", "number", "date", "amount", "date1", "transaction1", "date2",
            "transaction2", "date3", "transaction3", "arz", "status"};
    private static final String[] TOPUP_COLUMNS = {"id", "deposit", "amount", "mobile", "track", "token", "date", "status"};
    private static final String[] PAYA_COLUMNS = {"id", "number", "dst_number", "amount", "date", "track", "name", "status"};
    private static final String[] BILL_COLUMNS = {"id", "card", "date", "amount", "type", "track", "bill_code", "pay_code", "status"};
    /**
     * Not passed to createTable, because the tariff table is built by hand with type as its key;
     * this array only orders saveTariff's values.
     */
    private static final String[] TARIFF_COLUMNS = {"id", "type", "amount"};

    /**
     * Row names in the value table; each name holds at most one row because name is that table's
     * primary key.
     */
    private static final String KEY = "key";
    private static final String TEMP_KEY = "temp_key";
    private static final String CIF = "cif";
    private static final String MOBILE = "mobile";
    private static final String COUNTER = "counter";
    /** Counter value while nothing is stored; Command counts it down and sends four digits. */
    private static final int FIRST_COUNTER = 9999;

    /**
     * The one shared helper; it is replaced only when getInstance sees a different application
     * context.
     */
    private static SamanDAOImpl instance;
    /**
     * Compared by identity in getInstance to decide whether the shared helper can be reused.
     */
    private final Context context;

    /**
     * Turns the cursor's current row into one object; findAll moves the cursor, so a reader only
     * reads the row it is given.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * The file is not opened here: SQLiteOpenHelper creates it and runs onCreate on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    SamanDAOImpl(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized SamanDAO getInstance(Context context) {
        // Using the application context lets every screen share one helper, and the helper never
        // holds an activity.
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new SamanDAOImpl(application);
        }
        return instance;
    }

    /**
     * Runs once, when the database file does not exist yet; every column is TEXT, numbers
     * included, so ints are stored as their decimal text.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{CARD_FUND, DEPOSIT_FUND, CARD_DEPOSIT_FUND}) {
            createTable(db, table, FUND_COLUMNS);
        }
        createTable(db, CARD_BALANCE, BALANCE_COLUMNS);
        createTable(db, DEPOSIT_BALANCE, BALANCE_COLUMNS);
        createTable(db, CARD_STATEMENT, STATEMENT_COLUMNS);
        createTable(db, DEPOSIT_STATEMENT, STATEMENT_COLUMNS);
        createTable(db, TOPUP, TOPUP_COLUMNS);
        createTable(db, PAYA, PAYA_COLUMNS);
        createTable(db, BILL, BILL_COLUMNS);
        createTable(db, BILL_WITHOUT_LOGIN, BILL_COLUMNS);
        // Tariff rows are keyed by type, so saving a tariff whose type is already stored replaces
        // it; id is an ordinary column here.
        db.execSQL("CREATE TABLE " + TARIFF + " (type TEXT PRIMARY KEY, id TEXT, amount TEXT)");
        // card and deposit have no primary key, so the same number can be stored more than once.
        db.execSQL("CREATE TABLE " + CARD + " (number TEXT)");
        db.execSQL("CREATE TABLE " + DEPOSIT + " (number TEXT)");
        // One row per single value; the row named key, for example, holds the hex text that
        // SmsReceiver decodes.
        db.execSQL("CREATE TABLE " + VALUE + " (name TEXT PRIMARY KEY, value TEXT)");
    }

    private void createTable(SQLiteDatabase db, String table, String[] columns) {
        // Writes id TEXT PRIMARY KEY itself and skips columns[0]; for example, TOPUP_COLUMNS gives
        // topup (id TEXT PRIMARY KEY, deposit TEXT, amount TEXT, mobile TEXT, track TEXT, token
        // TEXT, date TEXT, status TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (id TEXT PRIMARY KEY");
        for (int i = 1; i < columns.length; i++) {
            sql.append(", ").append(columns[i]).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    /**
     * Runs only when DATABASE_VERSION exceeds the version stored on the device; onCreate does not
     * run again then, so existing tables keep their old columns unless they are changed here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- generic helpers ----

    private ContentValues values(String[] columns, Object... fields) {
        // fields pairs with columns by position and needs at least as many entries; null stays SQL
        // NULL and anything else goes through String.valueOf, so an arz of 3 is stored as "3".
        ContentValues values = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            values.put(columns[i], fields[i] == null ? null : String.valueOf(fields[i]));
        }
        return values;
    }

    /** Inserts the record, or replaces all fields of the one with the same key. */
    private void replace(String table, ContentValues values) {
        // CONFLICT_REPLACE deletes the row with the same primary key and inserts the new one. Old
        // column values are not kept, and the row gets a new rowid, which moves it to the end of
        // findAll's order.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void delete(String table, String column, String key) {
        // Removes every row whose column equals key; when nothing matches, nothing is deleted and
        // no error is raised.
        getWritableDatabase().delete(table, column + " = ?", new String[]{key});
    }

    private <T> List<T> findAll(String table, String selection, String[] args, RowReader<T> reader) {
        List<T> result = new ArrayList<T>();
        // Ordering by rowid returns rows in insertion order, with replaced rows counting as newly
        // inserted; a null selection returns the whole table.
        Cursor cursor = getReadableDatabase().query(table, null, selection, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                result.add(reader.read(cursor));
            }
        } finally {
            // The cursor is closed even when a reader throws, for example from
            // getColumnIndexOrThrow on a missing column.
            cursor.close();
        }
        return result;
    }

    private <T> T findOne(String table, String column, String key, RowReader<T> reader) {
        // A null key is queried as an empty string, so it only matches a row stored under an empty
        // key; with several matches the earliest by rowid wins.
        List<T> result = findAll(table, column + " = ?", new String[]{key == null ? "" : key}, reader);
        return result.isEmpty() ? null : result.get(0);
    }

    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the table lacks the column,
        // instead of reading index -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static int number(Cursor cursor, String column) {
        // Reads the TEXT value back as an int; SQLite converts numeric text such as "3" to 3.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    private String getValue(String name) {
        // Returns null when no row has this name; getKey and getCounter rely on that.
        return findOne(VALUE, "name", name, cursor -> text(cursor, "value"));
    }

    private void saveValue(String name, String value) {
        // Upsert on the name key: a second save of the same name overwrites the first.
        replace(VALUE, values(new String[]{"name", "value"}, name, value));
    }

    private List<String> findStrings(String table) {
        // Rows come back in insertion order, duplicates included.
        return findAll(table, null, null, cursor -> text(cursor, "number"));
    }

    private void saveStrings(String table, List<String> data) {
        // card and deposit have no key, so replace only ever inserts: each call appends data, and
        // an empty list changes nothing. To store a fresh list without doubling it, clear the
        // table first with deleteAllCards or deleteAllDeposits.
        for (String number : data) {
            replace(table, values(new String[]{"number"}, number));
        }
    }

    // ---- rows ----

    private ContentValues fundValues(Fund fund) {
        // Field order has to match FUND_COLUMNS, because values pairs fields and columns by
        // position.
        return values(FUND_COLUMNS, fund.getId(), fund.getNumber(), fund.getDate(), fund.getAmount(),
                fund.getDstNumber(), fund.getTrack(), fund.getName(), fund.getStatus());
    }

    /**
     * Reads by column name, so the column order in the table does not matter here.
     */
    private static Fund readFund(Cursor cursor) {
        Fund fund = new Fund();
        fund.setId(text(cursor, "id"));
        fund.setNumber(text(cursor, "number"));
        fund.setDate(text(cursor, "date"));
        fund.setAmount(text(cursor, "amount"));
        fund.setDstNumber(text(cursor, "dst_number"));
        fund.setTrack(text(cursor, "track"));
        fund.setName(text(cursor, "name"));
        fund.setStatus(text(cursor, "status"));
        return fund;
    }

    private ContentValues balanceValues(Balance balance) {
        // arz and realArz are ints and are stored as decimal text through values.
        return values(BALANCE_COLUMNS, balance.getId(), balance.getNumber(), balance.getDate(), balance.getAmount(),
                balance.getRealAmount(), balance.getArz(), balance.getRealArz(), balance.getStatus());
    }

    private static Balance readBalance(Cursor cursor) {
        Balance balance = new Balance();
        balance.setId(text(cursor, "id"));
        balance.setNumber(text(cursor, "number"));
        balance.setDate(text(cursor, "date"));
        balance.setAmount(text(cursor, "amount"));
        balance.setRealAmount(text(cursor, "real_amount"));
        // The two ints are read back with number, the reverse of how balanceValues stored them as
        // text.
        balance.setArz(number(cursor, "arz"));
        balance.setRealArz(number(cursor, "real_arz"));
        balance.setStatus(text(cursor, "status"));
        return balance;
    }

    private ContentValues statementValues(Statement statement) {
        // Twelve fields in STATEMENT_COLUMNS order; the three date and transaction pairs are fixed
        // slots, not a list.
        return values(STATEMENT_COLUMNS, statement.getId(), statement.getNumber(), statement.getDate(),
                statement.getAmount(), statement.getDate1(), statement.getTransaction1(), statement.getDate2(),
                statement.getTransaction2(), statement.getDate3(), statement.getTransaction3(), statement.getArz(),
                statement.getStatus());
    }

    private static Statement readStatement(Cursor cursor) {
        Statement statement = new Statement();
        statement.setId(text(cursor, "id"));
        statement.setNumber(text(cursor, "number"));
        statement.setDate(text(cursor, "date"));
        statement.setAmount(text(cursor, "amount"));
        statement.setDate1(text(cursor, "date1"));
        statement.setTransaction1(text(cursor, "transaction1"));
        statement.setDate2(text(cursor, "date2"));
        statement.setTransaction2(text(cursor, "transaction2"));
        statement.setDate3(text(cursor, "date3"));
        statement.setTransaction3(text(cursor, "transaction3"));
        statement.setArz(number(cursor, "arz"));
        statement.setStatus(text(cursor, "status"));
        return statement;
    }

    private ContentValues topupValues(Topup topup) {
        // TOPUP_COLUMNS starts with deposit rather than number, so this order differs from the
        // fund and paya rows.
        return values(TOPUP_COLUMNS, topup.getId(), topup.getDeposit(), topup.getAmount(), topup.getMobile(),
                topup.getTrack(), topup.getToken(), topup.getDate(), topup.getStatus());
    }

    private static Topup readTopup(Cursor cursor) {
        Topup topup = new Topup();
        topup.setId(text(cursor, "id"));
        topup.setDeposit(text(cursor, "deposit"));
        topup.setAmount(text(cursor, "amount"));
        topup.setMobile(text(cursor, "mobile"));
        topup.setTrack(text(cursor, "track"));
        topup.setToken(text(cursor, "token"));
        topup.setDate(text(cursor, "date"));
        topup.setStatus(text(cursor, "status"));
        return topup;
    }

    private ContentValues payaValues(Paya paya) {
        // PAYA_COLUMNS puts dst_number before amount, unlike FUND_COLUMNS, and the field order
        // here follows it.
        return values(PAYA_COLUMNS, paya.getId(), paya.getNumber(), paya.getDstNumber(), paya.getAmount(),
                paya.getDate(), paya.getTrack(), paya.getName(), paya.getStatus());
    }

    private static Paya readPaya(Cursor cursor) {
        Paya paya = new Paya();
        paya.setId(text(cursor, "id"));
        paya.setNumber(text(cursor, "number"));
        paya.setDstNumber(text(cursor, "dst_number"));
        paya.setAmount(text(cursor, "amount"));
        paya.setDate(text(cursor, "date"));
        paya.setTrack(text(cursor, "track"));
        paya.setName(text(cursor, "name"));
        paya.setStatus(text(cursor, "status"));
        return paya;
    }

    private ContentValues billValues(Bill bill) {
        // Also used for BillWithoutLogin, which shares BILL_COLUMNS but is stored in its own
        // table.
        return values(BILL_COLUMNS, bill.getId(), bill.getCard(), bill.getDate(), bill.getAmount(), bill.getType(),
                bill.getTrack(), bill.getBillCode(), bill.getPayCode(), bill.getStatus());
    }

    /**
     * Takes the instance to fill, so one reader serves both Bill and BillWithoutLogin and returns
     * the caller's type.
     */
    private static <T extends Bill> T readBill(Cursor cursor, T bill) {
        bill.setId(text(cursor, "id"));
        bill.setCard(text(cursor, "card"));
        bill.setDate(text(cursor, "date"));
        bill.setAmount(text(cursor, "amount"));
        bill.setType(text(cursor, "type"));
        bill.setTrack(text(cursor, "track"));
        bill.setBillCode(text(cursor, "bill_code"));
        bill.setPayCode(text(cursor, "pay_code"));
        bill.setStatus(text(cursor, "status"));
        return bill;
    }

    private static Tariff readTariff(Cursor cursor) {
        // Fills type, id and amount by name; the tariff table has exactly these three columns.
        Tariff tariff = new Tariff();
        tariff.setType(text(cursor, "type"));
        tariff.setId(text(cursor, "id"));
        tariff.setAmount(text(cursor, "amount"));
        return tariff;
    }

    // ---- keys and single values ----

    @Override
    public String getKey() {
        // Null while no key row exists; SmsReceiver then decrypts with the temp key and saves that
        // key here when decryption succeeds.
        return getValue(KEY);
    }

    @Override
    public void saveKey(String data) {
        saveValue(KEY, data);
    }

    @Override
    public void deleteKey() {
        // Removes the row so that getKey returns null again, which sends SmsReceiver down the temp
        // key path on the next reply.
        delete(VALUE, "name", KEY);
    }

    @Override
    public String getTempKey() {
        return getValue(TEMP_KEY);
    }

    @Override
    public void saveTempKey(String data) {
        saveValue(TEMP_KEY, data);
    }

    @Override
    public String getCif() {
        return getValue(CIF);
    }

    @Override
    public void saveCif(String data) {
        saveValue(CIF, data);
    }

    @Override
    public String getMobile() {
        return getValue(MOBILE);
    }

    @Override
    public void saveMobile(String mobile) {
        saveValue(MOBILE, mobile);
    }

    @Override
    public int getCounter() {
        // With no counter row the result is 9999; after saveCounter(9998) it is 9998. Only
        // saveCounter writes this row, so parseInt always sees digits.
        String counter = getValue(COUNTER);
        return counter == null ? FIRST_COUNTER : Integer.parseInt(counter);
    }

    @Override
    public void saveCounter(int counter) {
        saveValue(COUNTER, String.valueOf(counter));
    }

    // ---- cards and deposits ----

    @Override
    public void saveCards(List<String> data) {
        saveStrings(CARD, data);
    }

    @Override
    public List<String> findCards() {
        return findStrings(CARD);
    }

    @Override
    public void deleteAllCards() {
        // A null where clause deletes every row in the table.
        getWritableDatabase().delete(CARD, null, null);
    }

    @Override
    public void saveDeposits(List<String> data) {
        saveStrings(DEPOSIT, data);
    }

    @Override
    public List<String> findDeposits() {
        return findStrings(DEPOSIT);
    }

    @Override
    public void deleteAllDeposits() {
        getWritableDatabase().delete(DEPOSIT, null, null);
    }

    // ---- balances ----

    @Override
    public void saveCardBalance(Balance data) {
        replace(CARD_BALANCE, balanceValues(data));
    }

    @Override
    public List<Balance> findCardBalances() {
        return findAll(CARD_BALANCE, null, null, SamanDAOImpl::readBalance);
    }

    @Override
    public void deleteCardBalance(String id) {
        delete(CARD_BALANCE, "id", id);
    }

    @Override
    public void saveDepositBalance(Balance data) {
        replace(DEPOSIT_BALANCE, balanceValues(data));
    }

    @Override
    public List<Balance> findDepositBalances() {
        return findAll(DEPOSIT_BALANCE, null, null, SamanDAOImpl::readBalance);
    }

    @Override
    public void deleteDepositBalance(String id) {
        delete(DEPOSIT_BALANCE, "id", id);
    }

    // ---- funds: every caller passes the record id ----

    @Override
    public void saveCardFund(Fund data) {
        // This is the same replace as updateCardFund, so saving an existing id overwrites that
        // fund instead of failing.
        replace(CARD_FUND, fundValues(data));
    }

    @Override
    public Fund findFundCard(String id) {
        // Null when no fund has this id.
        return findOne(CARD_FUND, "id", id, SamanDAOImpl::readFund);
    }

    @Override
    public List<Fund> findCardFunds() {
        return findAll(CARD_FUND, null, null, SamanDAOImpl::readFund);
    }

    @Override
    public void updateCardFund(Fund data) {
        // Replaces the whole row: any field that is null in data becomes NULL in the table, and
        // the fund moves to the end of findCardFunds.
        replace(CARD_FUND, fundValues(data));
    }

    @Override
    public void deleteCardFund(String id) {
        delete(CARD_FUND, "id", id);
    }

    @Override
    public void saveDepositFund(Fund data) {
        replace(DEPOSIT_FUND, fundValues(data));
    }

    @Override
    public Fund findFundDeposit(String id) {
        return findOne(DEPOSIT_FUND, "id", id, SamanDAOImpl::readFund);
    }

    @Override
    public List<Fund> findDepositFunds() {
        return findAll(DEPOSIT_FUND, null, null, SamanDAOImpl::readFund);
    }

    @Override
    public void updateDepositFund(Fund data) {
        replace(DEPOSIT_FUND, fundValues(data));
    }

    @Override
    public void deleteDepositFund(String id) {
        delete(DEPOSIT_FUND, "id", id);
    }

    @Override
    public void saveCardDepositFund(Fund data) {
        replace(CARD_DEPOSIT_FUND, fundValues(data));
    }

    @Override
    public Fund findFundCardDeposit(String id) {
        return findOne(CARD_DEPOSIT_FUND, "id", id, SamanDAOImpl::readFund);
    }

    @Override
    public List<Fund> findCardDepositFunds() {
        return findAll(CARD_DEPOSIT_FUND, null, null, SamanDAOImpl::readFund);
    }

    @Override
    public void updateCardDepositFund(Fund data) {
        replace(CARD_DEPOSIT_FUND, fundValues(data));
    }

    @Override
    public void deleteCardDepositFund(String id) {
        delete(CARD_DEPOSIT_FUND, "id", id);
    }

    // ---- statements ----

    @Override
    public void saveCardStatement(Statement data) {
        replace(CARD_STATEMENT, statementValues(data));
    }

    @Override
    public List<Statement> findCardStatements() {
        return findAll(CARD_STATEMENT, null, null, SamanDAOImpl::readStatement);
    }

    @Override
    public void deleteCardStatement(String id) {
        delete(CARD_STATEMENT, "id", id);
    }

    @Override
    public void saveDepositStatement(Statement data) {
        replace(DEPOSIT_STATEMENT, statementValues(data));
    }

    @Override
    public List<Statement> findDepositStatements() {
        return findAll(DEPOSIT_STATEMENT, null, null, SamanDAOImpl::readStatement);
    }

    @Override
    public void deleteDepositStatement(String id) {
        delete(DEPOSIT_STATEMENT, "id", id);
    }

    // ---- top-ups ----

    @Override
    public void saveTopup(Topup data) {
        replace(TOPUP, topupValues(data));
    }

    @Override
    public List<Topup> findTopups() {
        return findAll(TOPUP, null, null, SamanDAOImpl::readTopup);
    }

    @Override
    public void updateTopup(Topup data) {
        replace(TOPUP, topupValues(data));
    }

    @Override
    public void deleteTopup(String id) {
        delete(TOPUP, "id", id);
    }

    // ---- payas ----

    @Override
    public void savePaya(Paya data) {
        replace(PAYA, payaValues(data));
    }

    @Override
    public List<Paya> findPayas() {
        return findAll(PAYA, null, null, SamanDAOImpl::readPaya);
    }

    @Override
    public void updatePaya(Paya data) {
        replace(PAYA, payaValues(data));
    }

    @Override
    public void deletePaya(String id) {
        delete(PAYA, "id", id);
    }

    @Override
    public void cancelPaya(String id) {
        ContentValues values = new ContentValues();
        // Only status changes; the other columns and the row's place in findPayas stay as they
        // are, and an unknown id updates nothing.
        values.put("status", "0");
        getWritableDatabase().update(PAYA, values, "id = ?", new String[]{id});
    }

    @Override
    public Paya findPaya(String id) {
        return findOne(PAYA, "id", id, SamanDAOImpl::readPaya);
    }

    // ---- tariffs: one per type ----

    @Override
    public void saveTariff(Tariff data) {
        // Fields go in TARIFF_COLUMNS order (id, type, amount), and type decides which row is
        // replaced.
        replace(TARIFF, values(TARIFF_COLUMNS, data.getId(), data.getType(), data.getAmount()));
    }

    @Override
    public Tariff findTariff(String type) {
        // Returns the one tariff for this type, or null when that type was never saved.
        return findOne(TARIFF, "type", type, SamanDAOImpl::readTariff);
    }

    @Override
    public void deleteTariff(String type) {
        // Keyed by type, not id, unlike the other delete methods.
        delete(TARIFF, "type", type);
    }

    // ---- bills ----

    @Override
    public void saveBill(Bill data) {
        replace(BILL, billValues(data));
    }

    @Override
    public List<Bill> findBills() {
        // A fresh Bill is made per row, because readBill fills the instance it is given.
        return findAll(BILL, null, null, cursor -> readBill(cursor, new Bill()));
    }

    @Override
    public void updateBill(Bill data) {
        replace(BILL, billValues(data));
    }

    @Override
    public void deleteBill(String id) {
        delete(BILL, "id", id);
    }

    @Override
    public void saveBillWithoutLogin(BillWithoutLogin data) {
        // Same columns as saveBill but a separate table, so the two bill lists never mix.
        replace(BILL_WITHOUT_LOGIN, billValues(data));
    }

    @Override
    public List<BillWithoutLogin> findBillsWithoutLogin() {
        return findAll(BILL_WITHOUT_LOGIN, null, null, cursor -> readBill(cursor, new BillWithoutLogin()));
    }

    @Override
    public void updateBillWithoutLogin(BillWithoutLogin data) {
        replace(BILL_WITHOUT_LOGIN, billValues(data));
    }

    @Override
    public void deleteBillWithoutLogin(String id) {
        delete(BILL_WITHOUT_LOGIN, "id", id);
    }
}
