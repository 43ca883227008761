/*
 * Defines YYP request and response messages that look up certificate status for a batch of uids,
 * in a general form and a real-name form. Requests only encode: toString(ProtocolStream) packs the
 * uid list and then the extra string map into the stream. Responses only decode: unString reads
 * errcode, errmsg, a list of CertificateStatus and a string map, in that order.
 * CertificateStatus.unmarshall decodes each list element. Responses also report errcode as their
 * metrics code through getCode.
 */
package com.cynelix.core.user.bean;

import com.cynelix.core.metrics.IMetricsCode;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.yy.common.yyp.Marshallable;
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

public class CertificateProtocols {
    /**
     * The body is empty, so calling it only triggers initialization of the outer class; the nested
     * message classes are initialized separately, on first use.
     */
    public static void initialize() {

    }

    /**
     * One element of a response's vstatuses list. It is decode-only: marshall writes nothing, so
     * sending one would put no bytes for it on the wire.
     */
    public static class CertificateStatus implements Marshallable {
        public Uint64 uid = new Uint64(0);
        public Uint32 status = new Uint32(0);

        @Override
        public void marshall(ProtocolPacker packer) {

        }

        @Override
        public void unmarshall(ProtocolUnpacker unpacker) {
            // The pop order must match the wire layout: a 64-bit uid first, then a 32-bit status.
            // Swapping these two lines would misread every element after the first.
            uid = unpacker.popUint64();
            status = unpacker.popUint32();
        }

        @Override
        public String toString() {
            return "CertificateStatus{" +
                    "uid=" + uid +
                    ", status=" + status +
                    '}';
        }
    }

    /**
     * The annotation gives maxMsg 3306 with minMsg 5; the matching response below uses minMsg 6
     * with the same maxMsg.
     */
    @YYPProtocol(minMsg = 5, maxMsg = 3306)
    public static class FindCertificateStatusReq implements IEntProtocol {
        public List<Uint64> vuids = new ArrayList<>();
        /**
         * This map is sent after vuids even when no entries were added, so an empty map is still
         * encoded.
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public FindCertificateStatusReq() {
        }

        @Override
        public void unString(ProtocolStream ps) {
        }

        @Override
        public void toString(ProtocolStream ps) {
            // A fresh packer is used on each call, and its bytes replace the stream's data. The
            // list must be written before the map, because the receiving side reads the two in
            // this fixed order.
            ProtocolPacker pk = new ProtocolPacker();
            ProtocolMapWriter.writeList(pk, this.vuids);
            ProtocolMapWriter.writeStringMap(pk, this.extendInfo);
            ps.setData(pk.getData());
        }

        @Override
        public String toString() {
            return "FindCertificateStatusReq { vuids = " + this.vuids + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    @YYPProtocol(minMsg = 6, maxMsg = 3306)
    public static class FindCertificateStatusRsp implements IMetricsCode, IEntProtocol {
        public Uint32 errcode = new Uint32(0);
        public String errmsg = "";
        public List<CertificateStatus> vstatuses = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap();

        public FindCertificateStatusRsp() {
        }

        @Override
        public void toString(ProtocolStream ps) {
        }

        @Override
        public void unString(ProtocolStream ps) {
            // Fields are popped in wire order (errcode, errmsg, status list, string map); reading
            // them out of order would shift every later value.
            ProtocolUnpacker up = new ProtocolUnpacker(ps.getData());
            this.errcode = up.popUint32();
            this.errmsg = up.popString();
            // The existing vstatuses list is passed in to be filled, with one CertificateStatus
            // decoded for each element on the wire.
            ProtocolMapReader.readList(up, this.vstatuses, CertificateStatus.class);
            ProtocolMapReader.readStringMap(up, this.extendInfo);
        }

        @Override
        public String toString() {
            return "FindCertificateStatusRsp { errcode = " + this.errcode + ", errmsg = " + this.errmsg + ", vstatuses = " + this.vstatuses.toString() + ", extendInfo = " + this.extendInfo + " }";
        }

        /**
         * Returns errcode as a string for the metrics interface; for example, an errcode of 0
         * yields the string form of 0.
         */
        @Override
        @NotNull
        public String getCode() {
            return this.errcode.toString();
        }
    }

    /**
     * Same layout as FindCertificateStatusReq (uid list, then string map), sent for the real-name
     * lookup under minMsg 7.
     */
    @YYPProtocol(minMsg = 7, maxMsg = 3306)
    public static class FindRealNameCertificateStatusReq implements IEntProtocol {
        public List<Uint64> vuids = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public FindRealNameCertificateStatusReq() {
        }

        @Override
        public void unString(ProtocolStream ps) {
        }

        /**
         * Packs vuids and then extendInfo into a new packer, and sets the result as the stream's
         * data.
         */
        @Override
        public void toString(ProtocolStream ps) {
            ProtocolPacker pk = new ProtocolPacker();
            ProtocolMapWriter.writeList(pk, this.vuids);
            ProtocolMapWriter.writeStringMap(pk, this.extendInfo);
            ps.setData(pk.getData());
        }

        @Override
        public String toString() {
            return "FindRealNameCertificateStatusReq { vuids = " + this.vuids + ", extendInfo = " + this.extendInfo + " }";
        }
    }

    @YYPProtocol(minMsg = 8, maxMsg = 3306)
    public static class FindRealNameCertificateStatusRsp implements IMetricsCode, IEntProtocol {
        public Uint32 errcode = new Uint32(0);
        public String errmsg = "";
        public List<CertificateStatus> vstatuses = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap();

        public FindRealNameCertificateStatusRsp() {
        }

        @Override
        public void unString(ProtocolStream ps) {
            // Decodes errcode, errmsg, the status list and the string map in wire order; each
            // status element goes through CertificateStatus.unmarshall.
            ProtocolUnpacker up = new ProtocolUnpacker(ps.getData());
            this.errcode = up.popUint32();
            this.errmsg = up.popString();
            ProtocolMapReader.readList(up, this.vstatuses, CertificateStatus.class);
            ProtocolMapReader.readStringMap(up, this.extendInfo);
        }

        @Override
        public void toString(ProtocolStream ps) {
        }

        @Override
        public String toString() {
            return "FindRealNameCertificateStatusRsp { errcode = " + this.errcode + ", errmsg = " + this.errmsg + ", vstatuses = " + this.vstatuses.toString() + ", extendInfo = " + this.extendInfo + " }";
        }

        /**
         * Exposes errcode, in string form, as the metrics code.
         */
        @Override
        @NotNull
        public String getCode() {
            return this.errcode.toString();
        }
    }

}
