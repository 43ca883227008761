/*
 * Defines the message classes for an order, address, wallet, withdrawal, deposit and rebate
 * service, together with a few enums and holders of status-code constants. Request classes build
 * their body in toString(ProtocolStream) by pushing fields into a fresh ProtocolPacker and handing
 * the bytes to the stream; response and broadcast classes rebuild their fields in unString by
 * popping values from a ProtocolUnpacker over the stream's bytes. The order of push and pop calls
 * is the wire layout, so the two sides must agree field by field. Most messages end with a
 * free-form string map named extend, and some decoders derive extra fields from that map once it
 * is filled. Responses that implement IMetricsCode report their status code as a string through
 * getCode.
 */
package com.cynelix.core.order;

import androidx.annotation.NonNull;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.order.bean.DepositRecord;
import com.cynelix.core.order.bean.OrderSummaryInfo;
import com.cynelix.core.order.bean.RebateRecord;
import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.order.bean.WithDrawInfo;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.util.NumberParser;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.protocol.YYPProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Only a namespace: it holds no state. Every nested message class is static, so each one can be
 * created and used without an instance of the outer class.
 */
public class OrderPortocol {

    /**
     * The body is empty, so a call does nothing beyond loading and initializing the outer class.
     * Under Java rules that does not initialize the nested static classes; each of them is
     * initialized on its own first use.
     */
    static public void init() {
        // Intentionally empty.
    }

    /**
     * Encode-only request: toString writes the body and unString ignores its input, so decoding
     * into this class leaves every field at its default. No two classes in this file share both
     * annotation values: most use maxMsg 8081 with distinct minMsg values, while the four
     * QueryPurchaseAmount classes use 7422.
     */
    @YYPProtocol(minMsg = 1, maxMsg = 8081)
    public static class MobileOrderSellerReq implements IEntProtocol {
        /**
         * Written first, ahead of name, so the receiver reads the uid list before any string. An
         * empty list is still passed to marshalUint64List rather than skipped.
         */
        public List<Uint64> uidList = new ArrayList<>();
        public String name = "";
        /**
         * price and expressPrice default to zero, so a caller that sets neither still sends two
         * Uint64 zeros in their slots.
         */
        public Uint64 price = new Uint64(0);
        public Uint64 expressPrice = new Uint64(0);
        public String url = "";
        public String remark = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream){
            // A new packer is made on every call, so two calls on an unchanged object give the
            // same bytes and nothing carries over between sends. The stream only receives data
            // through the setBytes call at the end.
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalUint64List(packer, uidList);
            packer.pushString(name);
            packer.pushUint64(price);
            packer.pushUint64(expressPrice);
            packer.pushString(url);
            packer.pushString(remark);
            // extend goes last; a receiver that reads the fields in order reaches the map only
            // after the six fixed fields.
            ProtocolMapWriter.marshalStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream){
        }

        @Override
        public String toString() {
            return "MobileOrderSellerReq{" +
                    "uidList=" + uidList +
                    ", name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", expressPrice='" + expressPrice + '\'' +
                    ", url='" + url + '\'' +
                    ", remark='" + remark + '\'' +
                    ", extend=" + extend +
                    '}';
        }



    }

    /**
     * Decode-only response: toString writes nothing, and unString fills result and then the extend
     * map.
     */
    @YYPProtocol(minMsg = 2, maxMsg = 8081)
    public static class MobileOrderSellerRes implements IEntProtocol {
        /**
         * Holds Uint32(-1) until unString replaces it with the decoded value, so reading result
         * before decoding gives that initial value rather than a server answer.
         */
        public Uint32 result = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream){
        }

        @Override
        public void unString(ProtocolStream stream){
            // The unpacker reads from the start of the stream's bytes, so the first value popped
            // must be result. The existing extend map is handed to unmarshalStringMap to be
            // filled, rather than replaced by a new map.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);

        }

        @Override
        public String toString() {
            return "MobileOrderSellerRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }



    }

    /**
     * Decode-only. The layout is a 32-bit count, a 64-bit remainTimes and then extend, so the
     * widths popped here must match what the sender wrote, or every later value shifts.
     */
    @YYPProtocol(minMsg = 3, maxMsg = 8081)
    public static class MobileOrderBuyerAccept implements IEntProtocol {
        public Uint32 count = new Uint32(0);
        public Uint64 remainTimes = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream){
        }

        @Override
        public void unString(ProtocolStream stream){
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            count = unpacker.popUint32();
            remainTimes = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderBuyerAccept{" +
                    "count=" + count +
                    ", remainTimes=" + remainTimes +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only response that carries the buyer's details along with a result code.
     */
    @YYPProtocol(minMsg = 4, maxMsg = 8081)
    public static class MobileOrderSellerAccept implements IEntProtocol {
        /**
         * These three strings have no initializer, so they stay null until unString runs and the
         * text form prints them as null before then.
         */
        public String passport;
        public String sign;
        public String avator;

        public Uint32 result = new Uint32(-1);
        public Uint64 buyer = new Uint64(0);
        public Uint64 buyerYyNum = new Uint64(0);
        public String buyerNick = "";
        public String message = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream){
        }

        @Override
        public void unString(ProtocolStream stream){
            // The wire order differs from the order of the field declarations: result, buyer,
            // buyerYyNum, buyerNick and message come first, and passport, sign and avator are read
            // after them. Moving any pop changes which string lands in which field.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            buyer = unpacker.popUint64();
            buyerYyNum = unpacker.popUint64();
            buyerNick = unpacker.popString();
            message = unpacker.popString();
            passport = unpacker.popString();
            sign = unpacker.popString();
            avator = unpacker.popString();
            // extend is read last, after the five strings, so the map is filled only once the
            // whole fixed part has been consumed.
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderSellerAccept{" +
                    "result=" + result +
                    ", buyer=" + buyer +
                    ", buyerYyNum=" + buyerYyNum +
                    ", buyerNick='" + buyerNick + '\'' +
                    ", message='" + message + '\'' +
                    ", passport='" + passport + '\'' +
                    ", sign='" + sign + '\'' +
                    ", avator='" + avator + '\'' +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * 添加地址请求应答
     */
    @YYPProtocol(minMsg = 14, maxMsg = 8081)
    public static class AddAddressRes implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only response. Like the other IMetricsCode responses it exposes this decoded
         * value as its metrics code.
         */
        public Uint32 result = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "AddAddressRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';

        }


        /**
         * Returns the string form of result. Called before unString, it yields the string of the
         * initial Uint32(-1).
         */
        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    /**
     * 添加地址请求
     */
    @YYPProtocol(minMsg = 103, maxMsg = 8081)
    public static class AddAddressReq implements IEntProtocol {
        /**
         * All ten strings default to empty, so any field the caller leaves unset is still written,
         * as an empty string in its slot, and the positions of the later fields do not move.
         */
        public String name = "";
        public String phone = "";
        public String area = "";
        public String address = "";
        public String province = "";
        public String provinceCode = "";
        public String city = "";
        public String cityCode = "";
        public String expArea = "";
        public String expAreaCode = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // The push order is name, phone, area, address, province, provinceCode, city,
            // cityCode, expArea, expAreaCode and then extend. Reordering these lines changes the
            // body even though every field type stays String.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(this.name);
            packer.pushString(this.phone);
            packer.pushString(this.area);
            packer.pushString(this.address);
            packer.pushString(this.province);
            packer.pushString(this.provinceCode);
            packer.pushString(this.city);
            packer.pushString(this.cityCode);
            packer.pushString(this.expArea);
            packer.pushString(this.expAreaCode);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "AddAddressReq{" +
                    "name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    ", province='" + province + '\'' +
                    ", provinceCode='" + provinceCode + '\'' +
                    ", city='" + city + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", expArea='" + expArea + '\'' +
                    ", expAreaCode='" + expAreaCode + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 更新地址请求应答
     */
    @YYPProtocol(minMsg = 16, maxMsg = 8081)
    public static class UpdateAddressRes implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only; the layout matches AddAddressRes: a Uint32 result followed by extend.
         */
        public Uint32 result = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "UpdateAddressRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }

        /**
         * Reports result as text for metrics, so the same note applies: before decoding it is the
         * string of Uint32(-1).
         */
        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    /**
     * 更新地址请求
     */
    @YYPProtocol(minMsg = 105, maxMsg = 8081)
    public static class UpdateAddressReq implements IEntProtocol {
        /**
         * Unlike the other fields, addressId has no initializer and is pushed first, ahead of the
         * ten address strings. Apart from that prefix, the body has the same order as
         * AddAddressReq.
         */
        public Uint64 addressId;

        public String name = "";
        public String phone = "";
        public String area = "";
        public String address = "";
        public String province = "";
        public String provinceCode = "";
        public String city = "";
        public String cityCode = "";
        public String expArea = "";
        public String expAreaCode = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // The body is the same as AddAddressReq with one Uint64 added at the front, so a
            // receiver of this message reads the address id before the name.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(this.addressId);
            packer.pushString(this.name);
            packer.pushString(this.phone);
            packer.pushString(this.area);
            packer.pushString(this.address);
            packer.pushString(this.province);
            packer.pushString(this.provinceCode);
            packer.pushString(this.city);
            packer.pushString(this.cityCode);
            packer.pushString(this.expArea);
            packer.pushString(this.expAreaCode);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "UpdateAddressReq{" +
                    "addressId=" + addressId +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    ", province='" + province + '\'' +
                    ", provinceCode='" + provinceCode + '\'' +
                    ", city='" + city + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", expArea='" + expArea + '\'' +
                    ", expAreaCode='" + expAreaCode + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 更新地址Id请求
     */
    @YYPProtocol(minMsg = 17, maxMsg = 8081)
    public static class UpdateAddressIdReq implements IEntProtocol {
        /**
         * The whole body is one Uint64 followed by extend; addressId starts at zero, so an unset
         * id is sent as 0.
         */
        public Uint64 addressId = new Uint64(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(this.addressId);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "UpdateAddressReq{" +
                    "addressId=" + addressId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 删除地址请求应答
     */
    @YYPProtocol(minMsg = 18, maxMsg = 8081)
    public static class DelAddressRes implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only; result and then extend, with getCode giving result as text.
         */
        public Uint32 result = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }

        @Override
        public String toString() {
            return "DelAddressRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 获取地址列表
     */
    @YYPProtocol(minMsg = 19, maxMsg = 8081)
    public static class GetAddressListReq implements IEntProtocol {
        /**
         * Page values are Java ints written with pushInt, unlike the other list requests here,
         * which use Uint32 fields and pushUint32. Both default to 0 when the caller sets nothing.
         */
        public int pageNum;

        public int pageSize;

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushInt(this.pageNum);
            packer.pushInt(this.pageSize);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "GetAddressListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 获取地址列表应答
     */
    @YYPProtocol(minMsg = 20, maxMsg = 8081)
    public static class GetAddressListRes implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only response with a page of addresses and a total count.
         */
        public Uint32 result = new Uint32(-1);
        public List<AddressInfo> addressList = new ArrayList<>();
        public Uint32 total = new Uint32(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            // The list sits between result and total, so it must be read completely before total
            // can be popped. unmarshalList takes AddressInfo.class so that it can build each
            // element of the list.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            ProtocolMapReader.unmarshalList(unpacker, addressList, AddressInfo.class);
            // total is the Uint32 that follows the list. Reading it before the list would take the
            // list's own bytes as the count.
            total =  unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "GetAddressListRes{" +
                    "result=" + result +
                    ", addressList=" + addressList +
                    ", total=" + total +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }


    /**
     * Encode-only. The body is four strings (accountName, name, idCard, phone), then accountType
     * as an int, then extend.
     */
    @YYPProtocol(minMsg = 21, maxMsg = 8081)
    public static class BindCreditCardReq implements IEntProtocol {
        public String accountName = ""; // 开户银行名称
        public String name = ""; // 用户姓名
        public String idCard = ""; // 身份证号码
        public String phone = ""; // 银行预留电话号码
        public int accountType; // 账号类型
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // The push order follows the field declarations; accountType is the only non-string
            // value and is written between phone and extend.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(this.accountName);
            packer.pushString(this.name);
            packer.pushString(this.idCard);
            packer.pushString(this.phone);
            packer.pushInt(this.accountType);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "BindCreditCardReq{" +
                    "accountName='" + accountName + '\'' +
                    ", name='" + name + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", phone='" + phone + '\'' +
                    ", accountType=" + accountType +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; result and then extend. This response does not implement IMetricsCode, so it
     * has no getCode, unlike AddAddressRes with the same layout.
     */
    @YYPProtocol(minMsg = 22, maxMsg = 8081)
    public static class BindCreditCardRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "BindCreditCardRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The body is only the extend map; with an empty map, the request carries just an empty
     * encoded map.
     */
    @YYPProtocol(minMsg = 23, maxMsg = 8081)
    public static class GetCreditCardReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "GetCreditCardReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only: result, then the account name string, then extend.
     */
    @YYPProtocol(minMsg = 24, maxMsg = 8081)
    public static class GetCreditCardRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public String accountName = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            accountName = unpacker.popString();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "GetCreditCardRes{" +
                    "result=" + result +
                    ", accountName='" + accountName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * withdraw is a Java long written with pushLong; the matching response reads its own withdraw
     * back with popLong.
     */
    @YYPProtocol(minMsg = 25, maxMsg = 8081)
    public static class ApplyWithdrawReq implements IEntProtocol {
        public long withdraw; // 提现金额

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushLong(this.withdraw);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "ApplyWithdrawReq{" +
                    "withdraw=" + withdraw +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only response: result, accountName and withdraw in that order, then extend. getCode
     * reports result.
     */
    @YYPProtocol(minMsg = 26, maxMsg = 8081)
    public static class ApplyWithdrawRes implements IMetricsCode, IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public String accountName = ""; // 账户名称
        public long withdraw; // 提现金额

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            accountName = unpacker.popString();
            withdraw = unpacker.popLong();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "ApplyWithdrawRes{" +
                    "result=" + result +
                    ", accountName='" + accountName + '\'' +
                    ", withdraw=" + withdraw +
                    ", extend=" + extend +
                    '}';
        }

        /**
         * Returns result as text; before unString this is the string of the initial Uint32(-1).
         */
        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }


    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 29, maxMsg = 8081)
    public static class TranDetailReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "TranDetailReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only. The amounts are Java longs while the order counts are Uint64 wrappers, so the
     * pops alternate popLong and popUint64 in the order today amount, today count, month amount,
     * month count.
     */
    @YYPProtocol(minMsg = 30, maxMsg = 8081)
    public static class TranDetailRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public long todayTran = 0L;
        public Uint64 todayTranOrders = new Uint64(0);
        public long monthTran = 0L;
        public Uint64 monthTranOrders = new Uint64(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            // A pop of the wrong width here (for example popUint64 for todayTran) would shift
            // every later value, so the five pops after result must keep this exact sequence.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            todayTran = unpacker.popLong();
            todayTranOrders = unpacker.popUint64();
            monthTran = unpacker.popLong();
            monthTranOrders = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "TranDetailRes{" +
                    "result=" + result +
                    ", todayTran=" + todayTran +
                    ", todayTranOrders=" + todayTranOrders +
                    ", monthTran=" + monthTran +
                    ", monthTranOrders=" + monthTranOrders +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * getType returns the integer given to each constant: 1 for SELLER and 2 for Distributor.
     * Nothing in this file reads it.
     */
    public enum TranRecordUserType {
        SELLER(1),
        Distributor(2);

        private int type;

        TranRecordUserType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * getType gives 0 for ALL, 1 for TRAN_SUCCESS, 2 for REFUND and 3 for SERVICE_CHARGE. The 1 to
     * 3 values match the codes listed beside TranRecordRes.transactionType.
     */
    public enum TranRecordType {
        ALL(0),
        TRAN_SUCCESS(1),
        REFUND(2),
        SERVICE_CHARGE(3);

        private int type;

        TranRecordType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * Encode-only paging request. Both page fields start at 0.
     */
    @YYPProtocol(minMsg = 31, maxMsg = 8081)
    public static class TranRecordListReq implements IEntProtocol {
        /**
         * Two fields share one declaration. pageNum is pushed first and then pageSize, both as
         * Uint32.
         */
        public Uint32 pageNum = new Uint32(0), pageSize = new Uint32(0);
        public Uint64 day = new Uint64(0); // 数量为day的数据
        public Uint64 endTime = new Uint64(0); // 小于这个时间的数据

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // The layout is pageNum, pageSize, day, endTime and then extend. WithdrawRecordListReq
            // and FundDepositRecordListReq use the same layout.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(pageNum);
            packer.pushUint32(pageSize);
            packer.pushUint64(day);
            packer.pushUint64(endTime);
            ProtocolMapWriter.marshalStringMap(packer, extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "TranRecordListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", day=" + day +
                    ", endTime=" + endTime +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only page of transaction records with a total and a next-page flag.
     */
    @YYPProtocol(minMsg = 32, maxMsg = 8081)
    public static class TranRecordListRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public Uint64 total = new Uint64(0); // 总的交易记录
        /**
         * Declared as a boxed Boolean set to false; popBoolean's result is assigned into it during
         * unString.
         */
        public Boolean hasNextPage = false;

        public List<TranRecordInfo> tranRecordInfos = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // The order is result, total, hasNextPage, then the TranRecordInfo list, then extend.
            // The flag comes before the list, so it is known before any element is built.
            result = unpacker.popUint32();
            total = unpacker.popUint64();
            hasNextPage = unpacker.popBoolean();
            ProtocolMapReader.unmarshalList(unpacker, tranRecordInfos, TranRecordInfo.class);
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "TranRecordListRes{" +
                    "result=" + result +
                    ", total=" + total +
                    ", hasNextPage=" + hasNextPage +
                    ", tranRecordInfos=" + tranRecordInfos +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only; one record id string followed by extend. An unset id is sent as an empty
     * string.
     */
    @YYPProtocol(minMsg = 33, maxMsg = 8081)
    public static class TranRecordReq implements IEntProtocol {
        public String transactionRecordId = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(this.transactionRecordId);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "TranRecordReq{" +
                    "transactionRecordId='" + transactionRecordId + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only details for one transaction record.
     */
    @YYPProtocol(minMsg = 34, maxMsg = 8081)
    public static class TranRecordRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public String transactionRecordId = "";    // 交易流水
        public Uint64 buyerId = new Uint64(0);     // 购买方
        public Uint32 transactionType = new Uint32(0);    // 交易类型 1:交易成功, 2:退款,3:服务费
        public Uint64 dealTime = new Uint64(0); // 成交时间
        /**
         * The amount is a Java long read with popLong, while buyerId and dealTime are Uint64
         * wrappers; the types follow the wire widths.
         */
        public long transaction;    // 交易金额

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Pop order: result, record id string, buyerId, transactionType, dealTime, transaction
            // amount, extend.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            transactionRecordId = unpacker.popString();
            buyerId = unpacker.popUint64();
            transactionType = unpacker.popUint32();
            dealTime = unpacker.popUint64();
            transaction = unpacker.popLong();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "TranRecordRes{" +
                    "result=" + result +
                    ", transactionRecordId='" + transactionRecordId + '\'' +
                    ", buyerId=" + buyerId +
                    ", transactionType=" + transactionType +
                    ", dealTime=" + dealTime +
                    ", transaction='" + transaction + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only; the body is the extend map alone.
     */
    @YYPProtocol(minMsg = 35, maxMsg = 8081)
    public static class MyWalletReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "MyWalletReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only wallet summary. Three amounts come from fixed wire slots, and two more are
     * parsed out of the extend map.
     */
    @YYPProtocol(minMsg = 36, maxMsg = 8081)
    public static class MyWalletRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public long avaliableWithdraw; // 可提现
        public long todayIncome; // 今日收入
        public long monthIncome; // 本月收入
        public long wxAvailableBalance; //   微信可支付余额(微信提现, 为分单位, 可能为0)
        public long onePieceAvailableBalance; //钱包可提现（平台代理支付提现, 为分单位，可能为0）

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            // The three fixed amounts are longs read in the order available withdraw, today
            // income, month income, ahead of the map.
            avaliableWithdraw = unpacker.popLong();
            todayIncome = unpacker.popLong();
            monthIncome = unpacker.popLong();
            // The map must be filled before the two balance fields are parsed from it; moving the
            // parse lines above this call would read from an empty map.
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
            // The value under key wxAvailableBalance is parsed into a long with
            // NumberParser.safeParseLong. For example, "1250" becomes 1250, which in the field's
            // own unit is 12.50.
            wxAvailableBalance = NumberParser.safeParseLong(extend.get("wxAvailableBalance"));
            onePieceAvailableBalance = NumberParser.safeParseLong(extend.get("onePieceAvailableBalance"));
        }

        @Override
        public String toString() {
            return "MyWalletRes{" +
                    "result=" + result +
                    ", avaliableWithdraw='" + avaliableWithdraw + '\'' +
                    ", todayIncome='" + todayIncome + '\'' +
                    ", monthIncome='" + monthIncome + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only paging request with the same layout as TranRecordListReq: pageNum, pageSize,
     * day, endTime, then extend.
     */
    @YYPProtocol(minMsg = 37, maxMsg = 8081)
    public static class WithdrawRecordListReq implements IEntProtocol {
        public Uint32 pageNum = new Uint32(0), pageSize = new Uint32(0);
        public Uint64 day = new Uint64(0); // 数量为day的数据
        public Uint64 endTime = new Uint64(0); // 小于这个时间的数据
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(pageNum);
            packer.pushUint32(pageSize);
            packer.pushUint64(day);
            packer.pushUint64(endTime);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "WithdrawRecordListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", day=" + day +
                    ", endTime=" + endTime +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only page of withdrawal records; the order is result, total, hasNextPage, the
     * WithDrawInfo list, then extend.
     */
    @YYPProtocol(minMsg = 38, maxMsg = 8081)
    public static class WithdrawRecordListRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        public Uint64 total = new Uint64(0); // 总的提现记录
        public Boolean hasNextPage = false;
        public List<WithDrawInfo> withDrawInfos = new ArrayList<WithDrawInfo>();

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            total = unpacker.popUint64();
            hasNextPage = unpacker.popBoolean();
            // unmarshalList receives WithDrawInfo.class to build each element, and it fills the
            // list created at field initialization.
            ProtocolMapReader.unmarshalList(unpacker, withDrawInfos, WithDrawInfo.class);
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "WithdrawRecordListRes{" +
                    "result=" + result +
                    ", total='" + total + '\'' +
                    ", withDrawInfos=" + withDrawInfos +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only; one withdrawal record id string followed by extend.
     */
    @YYPProtocol(minMsg = 39, maxMsg = 8081)
    public static class WithdrawRecordReq implements IEntProtocol {
        public String withdrawRecordId = "";
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(this.withdrawRecordId);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "WithdrawRecordReq{" +
                    "withdrawRecordId='" + withdrawRecordId + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only. Unlike most messages in this file, it has no extend map: decoding ends after
     * the nested record.
     */
    @YYPProtocol(minMsg = 40, maxMsg = 8081)
    public static class WithdrawRecordRes implements IEntProtocol {
        public Uint32 result = new Uint32(-1);
        /**
         * The bean is created once with the object and filled in place by unmarshall, not
         * replaced.
         */
        public WithDrawInfo withDrawInfo = new WithDrawInfo();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            // WithDrawInfo reads its own fields straight from the same unpacker, continuing right
            // after result; whatever it pops defines the rest of the layout.
            withDrawInfo.unmarshall(unpacker);
        }

        @Override
        public String toString() {
            return "WithdrawRecordRes{" +
                    "result=" + result +
                    ", withDrawInfo='" + withDrawInfo + '\'' +
                    '}';
        }
    }

    /**
     * Encode-only; uid is a Java long written with pushLong, followed by extend.
     */
    @YYPProtocol(minMsg = 41, maxMsg = 8081)
    public static class StoreInfoReq implements IEntProtocol {

        public long uid;

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushLong(this.uid);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "StoreInfoReq{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only store details. The status field is named code here, where many earlier responses
     * name it result.
     */
    @YYPProtocol(minMsg = 42, maxMsg = 8081)
    public static class StoreInfoRsp implements IEntProtocol {

        public Uint32 code = new Uint32(-1);
        public String categoryId = "";
        public AddressInfo addressInfo = new AddressInfo();
        public CustomerInfo sellerInfo = new CustomerInfo();
        public long expressFee = 0l;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // Pop order: code, categoryId, the address bean, the seller bean, expressFee, extend.
            code = unpacker.popUint32();
            categoryId = unpacker.popString();
            // Both nested beans read from the shared unpacker in turn: the address consumes its
            // fields first and the seller info picks up at the next position, so swapping these
            // two lines changes the layout.
            addressInfo.unmarshall(unpacker);
            sellerInfo.unmarshall(unpacker);
            // expressFee is read as a long only after both beans have consumed their fields.
            expressFee = unpacker.popLong();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "StoreInfoRsp{" +
                    "code=" + code +
                    ", categoryId='" + categoryId + '\'' +
                    ", addressInfo=" + addressInfo +
                    ", sellerInfo=" + sellerInfo +
                    ", expressFee='" + expressFee + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only; expressFee is a long pushed with pushLong, then extend.
     */
    @YYPProtocol(minMsg = 43, maxMsg = 8081)
    public static class UpdateExpressFeeReq implements IEntProtocol {

        public long expressFee;

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushLong(this.expressFee);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "UpdateExpressFeeReq{" +
                    "expressFee='" + expressFee + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 44, maxMsg = 8081)
    public static class UpdateExpressFeeRes implements IMetricsCode, IEntProtocol {

        /**
         * Decode-only status code, starting at Uint32(-1); getCode returns it as text.
         */
        public Uint32 code = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "UpdateExpressFeeRes{" +
                    "code=" + code +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * Encode-only; a Uint64 address id (default 0) followed by extend.
     */
    @YYPProtocol(minMsg = 45, maxMsg = 8081)
    public static class UpdateDefaultAddressReq implements IEntProtocol {

        public Uint64 addressId = new Uint64(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(this.addressId);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "UpdateDefaultAddressReq{" +
                    "addressId=" + addressId +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 46, maxMsg = 8081)
    public static class UpdateDefaultAddressRes implements IMetricsCode, IEntProtocol {

        /**
         * Decode-only; code and then extend. Its getCode reports code.
         */
        public Uint32 code = new Uint32(-1);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "UpdateDefaultAddressRes{" +
                    "code=" + code +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * 获取最近成交的订单列表请求
     */
    @YYPProtocol(minMsg = 47, maxMsg = 8081)
    public static class GetRecentlyOrdersReq implements IEntProtocol {

        /**
         * Encode-only. The order is sellerId as Uint64, then pageNum and pageSize as Uint32, then
         * extend.
         */
        public Uint64 sellerId = new Uint64(0);
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(this.sellerId);
            packer.pushUint32(this.pageNum);
            packer.pushUint32(this.pageSize);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "GetRecentlyOrdersReq{" +
                    "sellerId=" + sellerId +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 获取最近成交的订单列表应答
     */
    @YYPProtocol(minMsg = 48, maxMsg = 8081)
    public static class GetRecentlyOrdersRes implements IMetricsCode, IEntProtocol {

        /**
         * Decode-only; code, then a Uint64 total, then the OrderSummaryInfo list, then extend.
         */
        public Uint32 code = new Uint32(-1);

        public Uint64 total = new Uint64(0);
        public List<OrderSummaryInfo> orderSummarys = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            total = unpacker.popUint64();
            // total precedes the list on the wire, so it is known before any summary element is
            // built.
            ProtocolMapReader.unmarshalList(unpacker, orderSummarys, OrderSummaryInfo.class);
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "GetRecentlyOrdersRes{" +
                    "code=" + code +
                    ", total=" + total +
                    ", orderSummarys=" + orderSummarys +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 51, maxMsg = 8081)
    public static class MobileOrderForPayReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "MobileOrderForPayReq{" +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 支付成功的播报
     */
    @YYPProtocol(minMsg = 52, maxMsg = 8081)
    public static class OrderPaidBroad implements IEntProtocol {

        /**
         * The buyer fields have no initializers and stay null until unString runs. openFans,
         * sellerId, productName and broadcastFrom are never read from a fixed slot; they come only
         * from extend.
         */
        public Uint64 buyerUid;
        public Uint64 buyerYyNum;
        public String buyerNickName;
        public String buyerSign;
        public String buyerAvator;
        public boolean openFans;
        public long sellerId;
        public String productName;
        public String broadcastFrom;
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Fixed part: buyerUid, buyerYyNum, then nickname, sign and avatar strings, followed
            // by the map.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            buyerUid = unpacker.popUint64();
            buyerYyNum = unpacker.popUint64();
            buyerNickName = unpacker.popString();
            buyerSign = unpacker.popString();
            buyerAvator = unpacker.popString();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
            // Runs after the map is filled, so the derived fields see the decoded keys. Calling it
            // earlier would leave them at their defaults.
            applyExtend(extend);
        }

        /**
         * Copies four values out of extend into typed fields. A missing key leaves the matching
         * field unchanged, so on an object decoded twice, values from the first decode can
         * survive.
         */
        private void applyExtend(Map<String, String> extend) {
            // openFans is set only when the value is exactly "1": "1" makes it true, while "0",
            // "true" or a missing key leave it as it was (false on a new object). Nothing here
            // sets it back to false.
            if (extend != null && extend.containsKey("openFans")
                    && extend.get("openFans").equals("1")) {
                openFans = true;
            }
            if (extend != null && extend.containsKey("sellerId")) {
                // The sellerId string goes through NumberParser.safeParseLong; for example,
                // "12345" becomes the long 12345.
                sellerId = NumberParser.safeParseLong(extend.get("sellerId"));
            }

            if (extend != null && extend.containsKey("productName")) {
                // productName and broadcastFrom are copied as raw strings and keep null when their
                // key is absent.
                productName = extend.get("productName");
            }

            if (extend != null && extend.containsKey("broadcastFrom")) {
                broadcastFrom = extend.get("broadcastFrom");
            }
        }

        @Override
        public String toString() {
            return "OrderPaidBroad{" +
                    "buyerUid=" + buyerUid +
                    ", buyerYyNum=" + buyerYyNum +
                    ", buyerNickName='" + buyerNickName + '\'' +
                    ", buyerSign='" + buyerSign + '\'' +
                    ", buyerAvator='" + buyerAvator + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 判断是否是指定的商户
     */
    @YYPProtocol(minMsg = 53, maxMsg = 8081)
    public static class IsSellerReq implements IEntProtocol {
        /**
         * checkUid is a signed Int64 written with pushInt64, not a Uint64 like the user ids in
         * other messages; it has no initializer.
         */
        public Int64 checkUid;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushInt64(checkUid);
            ProtocolMapWriter.marshalStringMap(packer, extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "IsSellerReq{" +
                    "checkUid=" + checkUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 54, maxMsg = 8081)
    public static class IsSellerRes implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only. code has no initializer here, unlike most responses, so it holds null until
         * unString assigns it.
         */
        public Uint32 code;
        public Int64 checkUid;
        public boolean isSpreadSeller;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // Order: code, the echoed checkUid as Int64, the isSpreadSeller flag, then extend.
            code = unpacker.popUint32();
            checkUid = unpacker.popInt64();
            isSpreadSeller = unpacker.popBoolean();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "IsSellerRes{" +
                    "code=" + code +
                    ", checkUid=" + checkUid +
                    ", isSpreadSeller=" + isSpreadSeller +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 55, maxMsg = 8081)
    public static class IsBindCreditCardReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "IsBindCreditCardReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; bind comes from a fixed boolean slot, while isWxSubMerchant is derived from
     * extend.
     */
    @YYPProtocol(minMsg = 56, maxMsg = 8081)
    public static class IsBindCreditCardRes implements IMetricsCode, IEntProtocol {
        public Uint32 code = new Uint32(-1);
        public Boolean bind = false;
        public boolean isWxSubMerchant = false;


        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            bind = unpacker.popBoolean();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);

            // isWxSubMerchant becomes true only for the exact, case-sensitive text "true"; "True"
            // or "1" make it false. When the key is missing, the field keeps its previous value,
            // which is false on a new object.
            if (extend.get("isWxSubMerchant") != null) {
                isWxSubMerchant = extend.get("isWxSubMerchant").equals("true");
            }
        }

        @Override
        public String toString() {
            return "IsBindCreditCardRes{" +
                    "code=" + code +
                    ", bind=" + bind +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * 获取默认地址请求
     */
    @YYPProtocol(minMsg = 106, maxMsg = 8081)
    public static class GetDefaultAddressReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "GetDefaultAddressReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * 获取默认地址应答
     */
    @YYPProtocol(minMsg = 107, maxMsg = 8081)
    public static class GetDefaultAddressRes implements IMetricsCode, IEntProtocol {
        /**
         * addressId here is a Java long read with popLong, while the request classes send address
         * ids as Uint64 with pushUint64.
         */
        public Uint32 code = new Uint32(-1);
        public long addressId = 0L;
        public String name = "";
        public String phone = "";
        public String area = "";
        public String address = "";
        public String province = "";
        public String provinceCode = "";
        public String city = "";
        public String cityCode = "";
        public String expArea = "";
        public String expAreaCode = "";

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            // After code and addressId, the ten strings are popped in the same order AddAddressReq
            // pushes them, from name through expAreaCode, before extend.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            addressId = unpacker.popLong();
            name = unpacker.popString();
            phone = unpacker.popString();
            area = unpacker.popString();
            address = unpacker.popString();
            province = unpacker.popString();
            provinceCode = unpacker.popString();
            city = unpacker.popString();
            cityCode = unpacker.popString();
            expArea = unpacker.popString();
            expAreaCode = unpacker.popString();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "GetDefaultAddressRes{" +
                    "code=" + code +
                    ", addressId=" + addressId +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    ", exntend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * Despite its name, this class encodes in toString and ignores input in unString; its body is
     * only extend.
     */
    @YYPProtocol(minMsg = 59, maxMsg = 8081)
    public static class MobileOrderBuyerFillAddressRes implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "MobileOrderBuyerFillAddressRes{" +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; code, a long expressFee, then extend.
     */
    @YYPProtocol(minMsg = 60, maxMsg = 8081)
    public static class MobileOrderFillAddressFeeRes implements IEntProtocol {
        public Uint32 code = new Uint32(-1);
        public long expressFee = 0l;
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            expressFee = unpacker.popLong();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderBugerFillAddressRes{" +
                    "code=" + code +
                    "expressFee=" + expressFee +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only. The order is the orderSeq string, then addressId as Uint64, then extend.
     */
    @YYPProtocol(minMsg = 61, maxMsg = 8081)
    public static class MobileOrderBuyerFillAddressInfoReq implements IEntProtocol {
        public String orderSeq = "";
        public Uint64 addressId = new Uint64(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(this.orderSeq);
            packer.pushUint64(this.addressId);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "MobileOrderBuyerFillAddressRes{" +
                    "orderSeq='" + orderSeq + '\'' +
                    ", addressId=" + addressId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; code and then extend. It has no getCode because it does not implement
     * IMetricsCode.
     */
    @YYPProtocol(minMsg = 62, maxMsg = 8081)
    public static class MobileOrderFillAddressRes implements IEntProtocol {
        public Uint32 code = new Uint32(-1);
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderBugerFillAddressRes{" +
                    "code=" + code +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 63, maxMsg = 8081)
    public static class GetBuyerOrderCountReq implements IEntProtocol {
        /**
         * This field is package-private, so only code in com.cynelix.core.order can fill extend.
         */
        Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Decoding reads only the map, matching what toString writes, so this class can
            // round-trip its own bytes.
            ProtocolMapReader.unmarshalStringMap(new ProtocolUnpacker(stream.getBytes()), extend);
        }
    }

    /**
     * Handles both directions: toString and unString use the same order (code, the
     * Uint32-to-Uint32 map, extend), so encoding an object and decoding the bytes restores its
     * fields.
     */
    @YYPProtocol(minMsg = 64, maxMsg = 8081)
    public static class GetBuyerOrderCountRes implements IMetricsCode, IEntProtocol {
        Uint32 code = new Uint32(-1);
        /**
         * Both keys and values are Uint32 and are handled by the dedicated Uint32 map helpers
         * rather than the string-map ones.
         */
        Map<Uint32, Uint32> statusCountMap = new HashMap<>();
        Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(this.code);
            ProtocolMapWriter.marshalUint32Map(packer, this.statusCountMap);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            this.code = unpacker.popUint32();
            // The status map sits between code and extend; reading extend first would parse the
            // count map's bytes as strings.
            ProtocolMapReader.unmarshalUint32Map(unpacker, statusCountMap);
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "GetBuyerOrderCountRes{" +
                    "code=" + code +
                    ", statusCountMap=" + statusCountMap +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    @YYPProtocol(minMsg = 65, maxMsg = 8081)
    public static class GetSellerOrderCountReq implements IEntProtocol {
        /**
         * Package-private like the buyer variant, and it round-trips the same way, since its body
         * is only extend in both directions.
         */
        Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolMapReader.unmarshalStringMap(new ProtocolUnpacker(stream.getBytes()), extend);
        }
    }

    @YYPProtocol(minMsg = 66, maxMsg = 8081)
    public static class GetSellerOrderCountRes implements IMetricsCode,IEntProtocol {
        /**
         * Same layout as GetBuyerOrderCountRes, and encode and decode mirror each other: code, the
         * Uint32 map, then extend.
         */
        Uint32 code = new Uint32(-1);
        Map<Uint32, Uint32> statusCountMap = new HashMap<>();
        Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(this.code);
            ProtocolMapWriter.marshalUint32Map(packer, this.statusCountMap);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            this.code = unpacker.popUint32();
            ProtocolMapReader.unmarshalUint32Map(unpacker, statusCountMap);
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }

        @Override
        public String toString() {
            return "GetSellerOrderCountRes{" +
                    "code=" + code +
                    ", statusCountMap=" + statusCountMap +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Shared Uint32 constants named after their numeric values; the trailing comments give each
     * code's meaning. Because they are static final references to single instances, any code using
     * them shares the same objects.
     */
    public static class OrderCodes {
        public static final Uint32 CODE_100 = new Uint32(100);   // 内部错误
        public static final Uint32 CODE_150 = new Uint32(150);   // 用户不合法
        public static final Uint32 CODE_200 = new Uint32(200);   // 产品Uid为空
        public static final Uint32 CODE_300 = new Uint32(300);   // 缺少订单参数
        public static final Uint32 CODE_400 = new Uint32(400);   // 商户不存在
        public static final Uint32 CODE_500 = new Uint32(500);   // 地址不存在
        public static final Uint32 CODE_600 = new Uint32(600);   // 用户地址信息格式非法
        public static final Uint32 CODE_700 = new Uint32(700);   // 订单不存在
        public static final Uint32 CODE_701 = new Uint32(701);   // 快递信息有误
        public static final Uint32 CODE_702 = new Uint32(702);   // 订单处于不能改状态的状态
        public static final Uint32 CODE_800 = new Uint32(800);   // 账号不存在
        public static final Uint32 CODE_810 = new Uint32(810);   // 账号已存在
        public static final Uint32 CODE_811 = new Uint32(811);   // 用户银行信息格式非法
        public static final Uint32 CODE_821 = new Uint32(821);   // 账户余额不足
        public static final Uint32 CODE_830 = new Uint32(830);   // 本月提现已提现过
        public static final Uint32 CODE_880 = new Uint32(880);   // 7天以内的订单暂不可提现
        public static final Uint32 CODE_813 = new Uint32(813);   // 用户没有进行身份验证
        public static final Uint32 CODE_831 = new Uint32(831);   // 一次性提现订单涉嫌异常
        public static final Uint32 CODE_850 = new Uint32(850);   // 红包订单分享者有误
        public static final Uint32 CODE_900 = new Uint32(900);   // MC 内部错误
        public static final Uint32 CODE_2000 = new Uint32(2000);   // 退款相关错误码;
    }

    /**
     * type() returns the integer code given to each constant, for example 101 for SellerImOrder
     * and 900 for VoiceTranslate. The accessor is called type rather than getType as in the two
     * enums above.
     */
    public enum CreateUserType {
        SellerImOrder(101), // 商户IM拍
        SellerIntendedUserOrder(102), // 商户用户意向订单
        XiaoErImOrder(201), // 小贰IM拍
        XiaoErIntendedUserOrder(202), // 小贰用户意向订单
        IntendedUserImOrder(203), // 用户IM拍
        VoiceTranslate(900); // 语音识别
        private int type;

        CreateUserType(int type) {
            this.type = type;
        }

        public int type() {
            return this.type;
        }
    }


    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 67, maxMsg = 8081)
    public static class OrderStatusNotifyReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "OrderStatusNotifyReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only. code starts at Uint32(0) rather than -1, so before decoding it already holds
     * zero.
     */
    @YYPProtocol(minMsg = 68, maxMsg = 8081)
    public static class OrderStatusNotifyRsp implements IEntProtocol {
        public Uint32 code = new Uint32(0);
        public Uint64 uid = new Uint64(0);
        public Uint64 timestamp = new Uint64(0); // 资金变更到账时间戳

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // Order: code, uid, timestamp (all fixed-width), then extend.
            code = unpacker.popUint32();
            uid = unpacker.popUint64();
            timestamp = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "OrderStatusNotifyRsp{" +
                    "code=" + code +
                    ", uid=" + uid +
                    ", timestamp=" + timestamp +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only. payType defaults to Uint32(2), so a caller that sets only the amount sends the
     * value the field comment lists for 2.
     */
    @YYPProtocol(minMsg = 69, maxMsg = 8081)
    public static class FundDepositPayReq implements IEntProtocol {
        public Uint64 payAmount = new Uint64(0); // 支付金额，单位(分)
        public Uint32 payType = new Uint32(2); // 支付方式（1：支付宝，2：微信）

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // The amount is pushed before the pay type; both use fixed widths (Uint64 then
            // Uint32), ahead of extend.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(this.payAmount);
            packer.pushUint32(this.payType);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "FundDepositPayReq{" +
                    "payAmount=" + payAmount +
                    ", payType=" + payType +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; code, then depositId and payUrl as strings, then extend.
     */
    @YYPProtocol(minMsg = 70, maxMsg = 8081)
    public static class FundDepositPayRsp implements IEntProtocol {
        public Uint32 code = new Uint32(0);
        /**
         * The deposit id arrives here as a string, while QueryFundDepositPayReq and
         * QueryFundDepositPayRsp carry it as Uint64, so callers must convert between the two.
         */
        public String depositId = "";
        public String payUrl = "";

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            depositId = unpacker.popString();
            payUrl = unpacker.popString();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "FundDepositPayRsp{" +
                    "code=" + code +
                    ", depositId=" + depositId +
                    ", payUrl='" + payUrl + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only; a Uint64 deposit id followed by extend.
     */
    @YYPProtocol(minMsg = 71, maxMsg = 8081)
    public static class QueryFundDepositPayReq implements IEntProtocol {
        public Uint64 depositId = new Uint64(0); // 保证金流水号

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(this.depositId);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "QueryFundDepositPayReq{" +
                    "depositId=" + depositId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Shared Uint32 constants for deposit results. CODE_160 has no comment and is not used in this
     * file.
     */
    public static class DepositCodes {
        public static final Uint32 CODE_10 = new Uint32(10);  // 金额小于1
        public static final Uint32 CODE_11 = new Uint32(11);  // 订单已支付或失败
        public static final Uint32 CODE_12 = new Uint32(12);  // 订单已关闭
        public static final Uint32 CODE_13 = new Uint32(13);  // 订单不存在
        public static final Uint32 CODE_14 = new Uint32(14);  // 订单已超时
        public static final Uint32 CODE_160 = new Uint32(160);
    }

    /**
     * Decode-only; code, depositId as Uint64, status as Uint32, then extend.
     */
    @YYPProtocol(minMsg = 72, maxMsg = 8081)
    public static class QueryFundDepositPayRsp implements IEntProtocol {
        public Uint32 code = new Uint32(0);
        public Uint64 depositId = new Uint64(0);
        public Uint32 status = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            depositId = unpacker.popUint64();
            status = unpacker.popUint32();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "QueryFundDepositPayRsp{" +
                    "code=" + code +
                    ", depositId=" + depositId +
                    ", status=" + status +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only paging request with the same layout as TranRecordListReq.
     */
    @YYPProtocol(minMsg = 73, maxMsg = 8081)
    public static class FundDepositRecordListReq implements IEntProtocol {
        public Uint32 pageNum = new Uint32(0), pageSize = new Uint32(0);
        public Uint64 day = new Uint64(0); // 数量为day的数据
        public Uint64 endTime = new Uint64(0); // 小于这个时间的数据

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(pageNum);
            packer.pushUint32(pageSize);
            packer.pushUint64(day);
            packer.pushUint64(endTime);
            ProtocolMapWriter.marshalStringMap(packer, extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "FundDepositRecordListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", day=" + day +
                    ", endTime=" + endTime +
                    ", extend=" + extend +
                    '}';
        }

    }
    @YYPProtocol(minMsg = 74, maxMsg = 8081)
    public static class FundDepositRecordListRsp implements IEntProtocol {
        /**
         * Decode-only page of deposit records. hasNextPage is a primitive boolean here, unlike the
         * boxed Boolean in the transaction and withdrawal list responses.
         */
        public Uint32 code = new Uint32(0);
        public Uint64 total = new Uint64(0); // 总的保证金记录条数
        public boolean hasNextPage = false;

        public List<DepositRecord> depositRecords = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            // The order is code, total, hasNextPage, the DepositRecord list, then extend.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            total = unpacker.popUint64();
            hasNextPage = unpacker.popBoolean();
            ProtocolMapReader.unmarshalList(unpacker, depositRecords, DepositRecord.class);
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "FundDepositRecordListRsp{" +
                    "code=" + code +
                    ", total=" + total +
                    ", hasNextPage=" + hasNextPage +
                    ", depositRecords=" + depositRecords +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only; one string id followed by extend.
     */
    @YYPProtocol(minMsg = 75, maxMsg = 8081)
    public static class FundDepositRecordReq implements IEntProtocol {
        public String transactionRecordId = ""; // 交易流水Id
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(this.transactionRecordId);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "FundDepositRecordReq{" +
                    "transactionRecordId='" + transactionRecordId + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only details of one deposit transaction.
     */
    @YYPProtocol(minMsg = 76, maxMsg = 8081)
    public static class FundDepositRecordRes implements IEntProtocol {
        public Uint32 code = new Uint32(0);
        public String transactionRecordId = "";    // 保证金流水
        public Uint32 transactionType = new Uint32(0);    // 交易类型 1:交存保证金 2:提取保证金
        public Uint64 dealTime = new Uint64(0); // 成交时间
        /**
         * The amount is a Uint64 wrapper here, while TranRecordRes holds its amount as a long.
         */
        public Uint64 transaction = new Uint64(0);    // 交易金额

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            // Order: code, record id string, transactionType, dealTime, transaction amount,
            // extend.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            transactionRecordId = unpacker.popString();
            transactionType = unpacker.popUint32();
            dealTime = unpacker.popUint64();
            transaction = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "FundDepositRecordRes{" +
                    "code=" + code +
                    ", transactionRecordId='" + transactionRecordId + '\'' +
                    ", transactionType=" + transactionType +
                    ", dealTime=" + dealTime +
                    ", transaction=" + transaction +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 77, maxMsg = 8081)
    public static class FundDepositRefundReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);

            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "FundDepositRefundReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; code, accountName, then extend, with getCode reporting code.
     */
    @YYPProtocol(minMsg = 78, maxMsg = 8081)
    public static class FundDepositRefundRsp implements IMetricsCode, IEntProtocol {
        public Uint32 code = new Uint32(0);
        public String accountName = ""; // 账户名称

        /**
         * These static strings are not final and none of them is read by this class's methods.
         * ERROR_CODE_KEY holds the text errorCode, and the CODE_ fields hold the five-digit
         * strings described by their comments.
         */
        public static String ERROR_CODE_KEY = "errorCode";
        public static String CODE_10001 = "10001"; // 信用还款中订单
        public static String CODE_10002 = "10002";  // 提示：信用还款订单处理中，请稍后
        public static String CODE_10006 = "10006"; //请完成订单或关闭退款后重新提交
        public static String CODE_10007 = "10007"; //保证金退款处理中，将回到您的支付宝，请耐心等待


        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            accountName = unpacker.popString();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "FundDepositRefundRsp{" +
                    "code=" + code +
                    ", accountName='" + accountName +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 79, maxMsg = 8081)
    public static class AccountDepositIsAdequateReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {

        }

        @Override
        public String toString() {
            return "AccountDepositIsAdequateReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; code, accountAvailableBalance, two booleans (isAdequate then isRefund),
     * restTime, then extend.
     */
    @YYPProtocol(minMsg = 80, maxMsg = 8081)
    public static class AccountDepositIsAdequateRsp implements IMetricsCode,IEntProtocol {
        public Uint32 code = new Uint32(0);
        public Uint64 accountAvailableBalance = new Uint64(0);
        public boolean isAdequate = false;
        public boolean isRefund = false;
        public Uint64 restTime = new Uint64(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            accountAvailableBalance = unpacker.popUint64();
            // The two flags are consecutive booleans with nothing between them, so swapping these
            // lines would swap their meanings without any decode error.
            isAdequate = unpacker.popBoolean();
            isRefund = unpacker.popBoolean();
            restTime = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "AccountDepositIsAdequateRsp{" +
                    "code=" + code +
                    ", accountAvailableBalance=" + accountAvailableBalance +
                    ", isAdequate=" + isAdequate +
                    ", isRefund=" + isRefund +
                    ", restTime=" + restTime +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 81, maxMsg = 8081)
    public static class MyDepositReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "MyDepositReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; code, a Uint64 balance, then extend, and getCode reports code.
     */
    @YYPProtocol(minMsg = 82, maxMsg = 8081)
    public static class MyDepositRsp implements IMetricsCode, IEntProtocol {
        public Uint32 code = new Uint32(0);
        public Uint64 accountAvailableBalance = new Uint64(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            accountAvailableBalance = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "MyDepositRsp{" +
                    "code=" + code +
                    ", accountAvailableBalance=" + accountAvailableBalance +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * Decode-only broadcast; msg, buyer, buyerYyNum and buyerNick come from fixed slots, and five
     * more fields come from extend.
     */
    @YYPProtocol(minMsg = 83, maxMsg = 8081)
    public static class SellerCreateOrderBroad implements IEntProtocol {
        public long sellerId;
        public String productName;
        public String buyerAvatar;
        public String msg = "";
        public Uint64 buyer = new Uint64(0);
        public Uint64 buyerYyNum = new Uint64(0);
        public String buyerNick = "";
        /**
         * orderType defaults to "0" and is replaced only when the map has an orderType key.
         */
        public String orderType = "0";
        public boolean openFans = false;

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // Fixed part: msg string, buyer as Uint64, buyerYyNum as Uint64, buyerNick string,
            // then the map.
            msg = unpacker.popString();
            buyer = unpacker.popUint64();
            buyerYyNum = unpacker.popUint64();
            buyerNick = unpacker.popString();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
            // The derivations run after unmarshalStringMap, so they see the decoded keys; a
            // missing key leaves the matching field at its current value.
            if (extend != null && extend.containsKey("orderType")) {
                orderType = extend.get("orderType");
            }

            // Same rule as in OrderPaidBroad: only the exact text "1" sets openFans to true, and
            // nothing resets it to false.
            if (extend != null && extend.containsKey("openFans")
                    && extend.get("openFans").equals("1")) {
                openFans = true;
            }

            if (extend != null && extend.containsKey("sellerId")) {
                // For example, {"sellerId":"678"} gives sellerId 678; without the key, sellerId
                // keeps its previous value (0 on a new object).
                sellerId = NumberParser.safeParseLong(extend.get("sellerId"));
            }

            if (extend != null && extend.containsKey("productName")) {
                productName = extend.get("productName");
            }

            // productName and buyerAvatar are copied as strings and remain null when absent.
            if (extend != null && extend.containsKey("buyerAvatar")) {
                buyerAvatar = extend.get("buyerAvatar");
            }
        }

        @Override
        public String toString() {
            return "SellerCreateOrderBroad{" +
                    "msg='" + msg + '\'' +
                    ", buyer=" + buyer +
                    ", buyerYYNum='" + buyerYyNum + '\'' +
                    ", buyerNick='" + buyerNick + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 提现额度应答
     */
    @YYPProtocol(minMsg = 85, maxMsg = 8081)
    public static class MyWithdrawLimitRes implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only; code, then a Uint64 withdrawLimit, then extend. The minMsg value here is
         * one above the matching request, MyWithdrawLimitReq.
         */
        public Uint32 code = new Uint32(0);
        public Uint64 withdrawLimit = new Uint64(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            code = unpacker.popUint32();
            withdrawLimit = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "MyWithdrawLimitRes{" +
                    "code=" + code +
                    ", withdrawLimit=" + withdrawLimit +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return code.toString();
        }
    }

    /**
     * 提现额度请求
     */
    @YYPProtocol(minMsg = 84, maxMsg = 8081)
    public static class MyWithdrawLimitReq implements IEntProtocol {

        /**
         * Encode-only; the body is just extend.
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "MyWithdrawLimitReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only. This class and the next three use maxMsg 7422 instead of 8081. anchorUid has no
     * initializer, and it is written as Uint64 before extend.
     */
    @YYPProtocol(minMsg = 13, maxMsg = 7422)
    public static class QueryPurchaseAmountByAnchorReq implements IEntProtocol {
        public Uint64 anchorUid;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(this.anchorUid);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryPurchaseAmountByAnchorReq{" +
                    "anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; a Uint32 count, the echoed anchorUid, then extend. It shares minMsg 14 with
     * AddAddressRes but uses a different maxMsg.
     */
    @YYPProtocol(minMsg = 14, maxMsg = 7422)
    public static class QueryPurchaseAmountByAnchorRsp implements IEntProtocol {
        public Uint32 count;
        public Uint64 anchorUid;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            count = unpacker.popUint32();
            anchorUid = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "QueryPurchaseAmountByAnchorRsp{" +
                    "count=" + count +
                    ", anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 11, maxMsg = 7422)
    public static class QueryPurchaseAmountByChannelReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryPurchaseAmountByChannelReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only; count, then topSid and subSid as Uint64, then extend. None of these fields has
     * an initializer.
     */
    @YYPProtocol(minMsg = 12, maxMsg = 7422)
    public static class QueryPurchaseAmountByChannelRsp implements IEntProtocol {
        public Uint32 count;
        public Uint64 topSid;
        public Uint64 subSid;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            count = unpacker.popUint32();
            topSid = unpacker.popUint64();
            subSid = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "QueryPurchaseAmountByChannelRsp{" +
                    "count=" + count +
                    ", topSid=" + topSid +
                    ", subSid=" + subSid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 89, maxMsg = 8081)
    public static class QueryCurrentSalesReq implements IEntProtocol {
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "QueryCurrentSalesReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 90, maxMsg = 8081)
    public static class QueryCurrentSalesRsp implements IMetricsCode, IEntProtocol {
        /**
         * result starts at 100 rather than -1 or 0, which is the same number as
         * OrderCodes.CODE_100; getCode reports that value until a decode replaces it.
         */
        public Uint32 result = new Uint32(100);           // 错误码
        public String msg = "";                           // 错误信息
        public Uint64 saleAmount = new Uint64(0);         // 销售额
        public Uint64 createOrderNum = new Uint64(0);     // 创建订单数
        public Uint64 payOrderNum = new Uint64(0);        // 付款订单数

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            // Order: result, msg string, then sales amount, created-order count and paid-order
            // count as Uint64, then extend.
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            result = unpacker.popUint32();
            msg = unpacker.popString();
            saleAmount = unpacker.popUint64();
            createOrderNum = unpacker.popUint64();
            payOrderNum = unpacker.popUint64();
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "QueryCurrentSalesRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", saleAmount=" + saleAmount +
                    ", createOrderNum=" + createOrderNum +
                    ", payOrderNum=" + payOrderNum +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    //  商家查询订单 地推数据（售卖数目，业绩） 请求
    @YYPProtocol(minMsg = 91, maxMsg = 8081)
    public static class SellerQueryOrderSpreadSumReq implements IEntProtocol {

        /**
         * These static, non-final Uint32 values hold the non-zero numbers listed in the timeType
         * comment (100, 150, 200, 300, 400); no constant is given for 0.
         */
        public static Uint32 RANGE_100 = new Uint32(100);
        public static Uint32 RANGE_150 = new Uint32(150);
        public static Uint32 RANGE_200 = new Uint32(200);
        public static Uint32 RANGE_300 = new Uint32(300);
        public static Uint32 RANGE_400 = new Uint32(400);

        public Uint64 salesmanId = new Uint64(0);       // 销售员Id
        public Uint32 timeType = new Uint32(0);         // 时间范围  0：全部，100:日，150：周，200：月，300：连接生成到今天，400：连接生成到今天+年月数据

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // The body is salesmanId as Uint64, then timeType as Uint32, then extend. timeType
            // defaults to 0.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint64(salesmanId);
            packer.pushUint32(timeType);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "SellerQueryOrderSpreadSumReq{" +
                    "salesmanId=" + salesmanId +
                    ", timeType=" + timeType +
                    ", extend=" + extend +
                    '}';
        }
    }

    //  商家查询订单 地推数据（售卖数目，业绩） 响应
    @YYPProtocol(minMsg = 92, maxMsg = 8081)
    public static class SellerQueryOrderSpreadSumRes implements IMetricsCode, IEntProtocol {

        /**
         * Decode-only statistics response. result starts at 0 and msg at an empty string.
         */
        public Uint32 result = new Uint32(0);
        public String msg = "";

        public Uint64 orderSumAmount = new Uint64(0);       // 此商户所有订单金额总和
        public Uint64 orderSumNum = new Uint64(0);          // 此商户所有订单金绑定业务员的额总和
        public Uint64 salesmanSumNum = new Uint64(0);       // 业务员总数
        public Uint64 timeTypeOrderNum = new Uint64(0);     // 一段时间内的订单条数（+udb）
        public Uint64 timeTypePayedOrderNum = new Uint64(0);// 一段时间内支付的订单数目
        public Uint64 timeTypePayedOrderAmount = new Uint64(0); // 一段时间内用户支付的订单所有金额
        public Uint64 todayOrderNum = new Uint64(0);        // 今天一天的订单数目

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());

            // After result and msg, seven Uint64 values follow in the declared field order, from
            // orderSumAmount to todayOrderNum, and then extend. These are all the same width, so
            // swapping two lines would silently swap their values.
            result = unpacker.popUint32();
            msg = unpacker.popString();

            orderSumAmount = unpacker.popUint64();
            orderSumNum = unpacker.popUint64();
            salesmanSumNum = unpacker.popUint64();
            timeTypeOrderNum = unpacker.popUint64();
            timeTypePayedOrderNum = unpacker.popUint64();
            timeTypePayedOrderAmount = unpacker.popUint64();
            todayOrderNum = unpacker.popUint64();

            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "SellerQueryOrderSpreadSumRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", orderSumAmount=" + orderSumAmount +
                    ", orderSumNum=" + orderSumNum +
                    ", salesmanSumNum=" + salesmanSumNum +
                    ", timeTypeOrderNum=" + timeTypeOrderNum +
                    ", timeTypePayedOrderNum=" + timeTypePayedOrderNum +
                    ", timeTypePayedOrderAmount=" + timeTypePayedOrderAmount +
                    ", todayOrderNum=" + todayOrderNum +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    /**
     * Encode-only; a signed Int64 withdraw amount, then calculateType as Uint32, then extend.
     */
    @YYPProtocol(minMsg = 93, maxMsg = 8081)
    public static class WithdrawCalculateReq implements IEntProtocol {
        public Int64 withdraw = new Int64(0);
        public Uint32 calculateType = new Uint32(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            // pushInt64 writes the withdraw wrapper; the response reads its own withdraw back with
            // popInt64 and unwraps it to a long.
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushInt64(this.withdraw);
            packer.pushUint32(this.calculateType);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "WithdrawCalculateReq{" +
                    "withdraw=" + withdraw +
                    "calculateType=" + calculateType +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 94, maxMsg = 8081)
    public static class WithdrawCalculateRsp implements IMetricsCode ,IEntProtocol {
        /**
         * Decode-only. The wire uses Uint32 and Int64 wrappers, but these fields hold plain Java
         * int and long values.
         */
        public Uint32 result = new Uint32(0);  // 错误码
        public String message = "";
        public int calculateCode = 0;        //0 平台可提 1用户输入的金额提现不足 2用户余额不足

        public long withdraw = 0l;
        public long commission = 0l; // 手续费
        public long availableBalance = 0l;
        public int calculateType = 0;

        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());

            result = unpacker.popUint32();
            message = unpacker.popString();
            // Each wrapper is converted to a primitive right after it is popped: intValue for the
            // Uint32 values and longValue for the Int64 values. The order is calculateCode,
            // withdraw, commission, availableBalance, calculateType.
            calculateCode = unpacker.popUint32().intValue();
            withdraw = unpacker.popInt64().longValue();
            commission = unpacker.popInt64().longValue();
            availableBalance = unpacker.popInt64().longValue();
            calculateType = unpacker.popUint32().intValue();

            // The map is read after the last converted number, so it closes the body as in most
            // messages here.
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "WithdrawCalculateRsp{" +
                    "result=" + result +
                    ", message='" + message + '\'' +
                    ", calculateCode=" + calculateCode +
                    ", withdraw=" + withdraw +
                    ", commission=" + commission +
                    ", availableBalance=" + availableBalance +
                    ", calculateType=" + calculateType +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    @YYPProtocol(minMsg = 95, maxMsg = 8081)
    public static class RebateRecordListReq implements IEntProtocol {
        /**
         * Both page fields default to 1 rather than 0 as in the other paging requests, so an unset
         * request asks for page 1 with one entry.
         */
        public Uint32 pageNum = new Uint32(1);
        public Uint32 pageSize = new Uint32(1);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushUint32(this.pageNum);
            packer.pushUint32(this.pageSize);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "RebateRecordListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 96, maxMsg = 8081)
    public static class RebateRecordListRsp implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only; result, msg, a signed Int64 total, the next-page flag, then the
         * RebateRecord list and extend.
         */
        public Uint32 result = new Uint32(0);  // 错误码
        public String msg = "";
        public Int64 total = new Int64(0);
        public boolean hasNextPage = false; // 如果hasNextPage=true 可以通过当前页查询下一页  否则没有下一页

        public List<RebateRecord> transactionRecords = new ArrayList<>(); // 返利交易记录

        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());

            result = unpacker.popUint32();
            msg = unpacker.popString();
            total = unpacker.popInt64();
            hasNextPage = unpacker.popBoolean();

            // The list follows the flag and precedes extend, and unmarshalList builds each element
            // from RebateRecord.class.
            ProtocolMapReader.unmarshalList(unpacker, transactionRecords, RebateRecord.class);
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "RebateRecordListRsp{" +
                    "result=" + result +
                    ", msg=" + msg +
                    ", total=" + total +
                    ", hasNextPage=" + hasNextPage +
                    ", transactionRecords=" + transactionRecords +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    @YYPProtocol(minMsg = 97, maxMsg = 8081)
    public static class RebateRecordReq implements IEntProtocol {
        /**
         * No initializer, so the id is null until the caller assigns it, and it is pushed as the
         * first value of the body.
         */
        public String transactionRecordId;

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            packer.pushString(this.transactionRecordId);
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "RebateRecordReq{" +
                    "transactionRecordId='" + transactionRecordId + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 98, maxMsg = 8081)
    public static class RebateRecordRsp implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only rebate record details, with getCode reporting result.
         */
        public Uint32 result = new Uint32(0);  // 错误码
        public String msg = "";
        public Uint32 year = new Uint32(0);
        public Uint32 month = new Uint32(0);
        public Int64 day = new Int64(0);
        public Int64 endTime = new Int64(0);
        public Int64 rebateAmount = new Int64(0); // 返利金额
        public Int64 submitAmount = new Int64(0); // 已提交金额

        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());

            // Order: result, msg, year and month as Uint32, then day, endTime, rebateAmount and
            // submitAmount as Int64, then extend.
            result = unpacker.popUint32();
            msg = unpacker.popString();
            year = unpacker.popUint32();
            month = unpacker.popUint32();
            day = unpacker.popInt64();
            endTime = unpacker.popInt64();
            rebateAmount = unpacker.popInt64();
            submitAmount = unpacker.popInt64();

            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "RebateRecordRsp{" +
                    "result=" + result +
                    ", msg=" + msg +
                    ", year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    ", endTime=" + endTime +
                    ", rebateAmount=" + rebateAmount +
                    ", submitAmount=" + submitAmount +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    /**
     * Encode-only; the body is just extend.
     */
    @YYPProtocol(minMsg = 99, maxMsg = 8081)
    public static class RebateInfoReq implements IEntProtocol {

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(ProtocolStream stream) {
            ProtocolPacker packer = new ProtocolPacker();
            ProtocolMapWriter.marshalStringMap(packer, this.extend);
            stream.setBytes(packer.toBytes());
        }

        @Override
        public void unString(ProtocolStream stream) {
        }

        @Override
        public String toString() {
            return "RebateInfoReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    @YYPProtocol(minMsg = 100, maxMsg = 8081)
    public static class RebateInfoRsp implements IMetricsCode, IEntProtocol {
        /**
         * Decode-only; the same start as RebateRecordRsp (result, msg, year, month) but without
         * day and endTime, so the two amounts follow month directly.
         */
        public Uint32 result = new Uint32(0);  // 错误码
        public String msg = "";
        public Uint32 year = new Uint32(0);
        public Uint32 month = new Uint32(0);
        public Int64 rebateAmount = new Int64(0); // 返利金额
        public Int64 submitAmount = new Int64(0); // 已提交金额

        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(@NonNull ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());

            result = unpacker.popUint32();
            msg = unpacker.popString();
            year = unpacker.popUint32();
            month = unpacker.popUint32();
            rebateAmount = unpacker.popInt64();
            submitAmount = unpacker.popInt64();

            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "RebateInfoRsp{" +
                    "result=" + result +
                    ", msg=" + msg +
                    ", year=" + year +
                    ", month=" + month +
                    ", rebateAmount=" + rebateAmount +
                    ", submitAmount=" + submitAmount +
                    ", extend=" + extend +
                    '}';
        }

        @NotNull
        @Override
        public String getCode() {
            return result.toString();
        }
    }

    /**
     * Decode-only broadcast whose body is only the extend map; toString writes nothing.
     */
    @YYPProtocol(minMsg = 86, maxMsg = 8081)
    public static class OrderStatusChangeBroad implements IEntProtocol {
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void toString(ProtocolStream stream) {

        }

        @Override
        public void unString(ProtocolStream stream) {
            ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
            // The only content is the map, so every detail of the change arrives as string keys
            // and values.
            ProtocolMapReader.unmarshalStringMap(unpacker, extend);
        }

        @Override
        public String toString() {
            return "OrderStatusChangeBroad{" +
                    "extend=" + extend +
                    '}';
        }
    }
}
