package com.cynelix.core;

import com.cynelix.core.auth.bean.AccountInfo_;
import com.cynelix.core.db.bean.ImBuddyInfo_;
import com.cynelix.core.db.bean.ImChatMsg_;
import com.cynelix.core.db.bean.ImContacts_;
import com.cynelix.core.db.bean.ImServerSeqId_;
import com.cynelix.core.db.bean.IntendedUserChat_;
import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo_;
import com.cynelix.core.user.bean.UserInfo_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class ObjectBoxFactory {


    public static BoxStoreBuilder createObjectBox() {
        BoxStoreBuilder builder = new BoxStoreBuilder(ObjectBoxFactory.buildModel());
        builder.entity(UserInfo_.__INSTANCE);
        builder.entity(ImChatMsg_.__INSTANCE);
        builder.entity(ImServerSeqId_.__INSTANCE);
        builder.entity(ImBuddyInfo_.__INSTANCE);
        builder.entity(ImContacts_.__INSTANCE);
        builder.entity(MessageNotifyCenterInfo_.__INSTANCE);
        builder.entity(AccountInfo_.__INSTANCE);
        builder.entity(IntendedUserChat_.__INSTANCE);
        return builder;
    }

    private static byte[] buildModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(8, 2020630644927708584L);
        modelBuilder.lastIndexId(8, 2098056628696503813L);
        modelBuilder.lastRelationId(0, 0);
        ObjectBoxFactory.defineUserInfo(modelBuilder);
        ObjectBoxFactory.defineImChatMsg(modelBuilder);
        ObjectBoxFactory.defineImServerSeqId(modelBuilder);
        ObjectBoxFactory.defineImBuddyInfo(modelBuilder);
        ObjectBoxFactory.defineImContacts(modelBuilder);
        ObjectBoxFactory.defineMessageNotifyCenterInfo(modelBuilder);
        ObjectBoxFactory.defineAccountInfo(modelBuilder);
        ObjectBoxFactory.defineIntendedUserChat(modelBuilder);
        return modelBuilder.build();
    }

    private static void defineUserInfo(ModelBuilder modelBuilder) {

        // 用户Id
        // 用户昵称
        // 用户签名
        // 用户性别
        // 用户头像索引
        // 用户头像
        // 财富积分
        // 鲜花数
        // 用户生日
        // 用户地区编码
        // 用户地区省份
        // 用户地区城市
        // 用户描述
        // 数据更新时间
        // 在线设备
        // 在线状态(包括离开、忙碌等状态)
        ModelBuilder.EntityBuilder userInfoBuilder = modelBuilder.entity("UserInfo");
        userInfoBuilder.id(2, 5535477001273968322L).lastPropertyId(30, 2209286749182325896L);
        userInfoBuilder.flags(1);

        userInfoBuilder
                .property("userId", 6)
                .id(1, 5255623406835917336L).flags(129);

        userInfoBuilder
                .property("yyId", 6)
                .id(2, 7865551123635781135L).flags(4);

        userInfoBuilder
                .property("nickName", 9)
                .id(3, 3583222178264281405L);

        userInfoBuilder
                .property("signature", 9)
                .id(4, 8428422583026386054L);

        userInfoBuilder
                .property("gender", 5)
                .id(5, 5029623623360426345L).flags(2);

        userInfoBuilder
                .property("iconIndex", 5)
                .id(6, 5344174531891200808L).flags(4);

        userInfoBuilder
                .property("iconUrl", 9)
                .id(7, 7034693189706061505L);

        userInfoBuilder
                .property("iconUrl_100_100", 9)
                .secondaryName("").id(28, 6704361946713851132L);

        userInfoBuilder
                .property("iconUrl_144_144", 9)
                .secondaryName("").id(29, 7614553163708719938L);

        userInfoBuilder
                .property("iconUrl_640_640", 9)
                .secondaryName("").id(30, 2209286749182325896L);

        userInfoBuilder
                .property("credits", 5)
                .id(11, 6596545531323287331L).flags(4);

        userInfoBuilder
                .property("flowerNum", 5)
                .id(12, 3764034309354605334L).flags(4);

        userInfoBuilder
                .property("birthday", 5)
                .id(13, 4554027719400656490L).flags(4);

        userInfoBuilder
                .property("area", 5)
                .id(14, 2732702154036163841L).flags(4);

        userInfoBuilder
                .property("province", 5)
                .id(15, 9099437203620527843L).flags(4);

        userInfoBuilder
                .property("city", 5)
                .id(16, 3686720966343455213L).flags(4);

        userInfoBuilder
                .property("description", 9)
                .id(17, 3095496254055343978L);

        userInfoBuilder
                .property("updateTime", 6)
                .id(18, 8501687558703390267L).flags(4);

        userInfoBuilder
                .property("onlineDevice", 5)
                .id(19, 7276860114365118717L).flags(2);

        userInfoBuilder
                .property("onlineState", 5)
                .id(20, 7450858575328462185L).flags(2);

        userInfoBuilder
                .property("reserve1", 9)
                .id(21, 1025503008006530776L);

        userInfoBuilder
                .property("reserve2", 9)
                .id(22, 2171182229988536139L);

        userInfoBuilder
                .property("reserve3", 9)
                .id(23, 8745482550656519944L);

        userInfoBuilder
                .property("reserve4", 9)
                .id(24, 8926551549331998268L);

        userInfoBuilder.entityDone();
    }

    private static void defineImChatMsg(ModelBuilder modelBuilder) {

        // 是否是发送消息
        // 对端UserInfo的表id该数据加到peerUid字段的relation上, 用来建立uid相关表的relation关系
        // 对端UserInfo的表id
        // 该数据加到myUid字段的relation上, 用来建立uid相关表的relation关系
        // 我自己UserInfo的表ID
        // 消息文字
        // 消息类型
        // 消息的顺序号
        // 消息的发送时间
        // 消息的状态
        // 消息的类型id
        // 消息图片上传进度
        // 用于消息发送时识别消息用
        // 消息在服务端的seqId
        // 服务端seqId的拓展数据
        // 表情信息
        // 消息的uuid
        // 表示消息本地会话的逻辑Id
        ModelBuilder.EntityBuilder imChatMsgBuilder = modelBuilder.entity("ImChatMsg");
        imChatMsgBuilder.id(4, 1415454893792051475L).lastPropertyId(18, 2490543516499980820L);
        imChatMsgBuilder.flags(1);

        imChatMsgBuilder
                .property("isSend", 1)
                .id(1, 2096429036786626258L).flags(4);

        imChatMsgBuilder
                .property("peerUid", "UserInfo", 11)
                .id(2, 2404408907105178265L).flags(524)
                .indexId(1, 7448068807564041698L);

        imChatMsgBuilder
                .property("myUid", "UserInfo", 11)
                .id(3, 2725729316454413499L).flags(524)
                .indexId(2, 1654567532418847210L);

        imChatMsgBuilder
                .property("msgText", 9)
                .id(4, 4803248573320771166L);

        imChatMsgBuilder
                .property("chatTextType", 2)
                .id(5, 5853507406973573702L).flags(4);

        imChatMsgBuilder
                .property("seqId", 6)
                .id(6, 3846636049646896478L).flags(129);

        imChatMsgBuilder
                .property("sendTime", 6)
                .id(7, 4633187564839806844L).flags(4);

        imChatMsgBuilder
                .property("msgState", 5)
                .id(8, 2436882387948558879L).flags(2);

        imChatMsgBuilder
                .property("msgType", 5)
                .id(15, 1249404131570150128L).flags(2);

        imChatMsgBuilder
                .property("prepareProgress", 7)
                .id(16, 3958750288415959175L).flags(4);

        imChatMsgBuilder
                .property("clientGuid", 6)
                .id(9, 8666315735195812501L).flags(4);

        imChatMsgBuilder
                .property("serverSeqId", 6)
                .id(10, 4450967334417250177L).flags(4);

        imChatMsgBuilder
                .property("serverSeqIdEx", 6)
                .id(11, 3535671095498576139L).flags(4);

        imChatMsgBuilder
                .property("param", 5)
                .id(13, 2230802256065221794L).flags(4);

        imChatMsgBuilder
                .property("uuid", 9)
                .id(18, 2490543516499980820L);

        imChatMsgBuilder
                .property("extMsg", 9)
                .id(14, 1850448380670307360L);

        imChatMsgBuilder
                .property("localSession", 5)
                .id(17, 2391286370852529164L).flags(4);

        imChatMsgBuilder.entityDone();
    }

    private static void defineImServerSeqId(ModelBuilder modelBuilder) {

        // 我自己UserInfo的表ID
        // 服务端seqId
        ModelBuilder.EntityBuilder imServerSeqIdBuilder = modelBuilder.entity("ImServerSeqId");
        imServerSeqIdBuilder.id(3, 1256391731736901475L).lastPropertyId(3, 3492447118448452851L);

        imServerSeqIdBuilder
                .property("myUid", 6)
                .id(1, 8209405062347082652L).flags(129);

        imServerSeqIdBuilder
                .property("seqId", 6)
                .id(2, 6646445679581538724L).flags(4);

        imServerSeqIdBuilder
                .property("seqIdEx", 6)
                .id(3, 3492447118448452851L).flags(4);

        imServerSeqIdBuilder.entityDone();
    }

    private static void defineImBuddyInfo(ModelBuilder modelBuilder) {

        // 拥有好友关系的用户里主用户Uid
        // 被拥有好友关系用户Uid
        ModelBuilder.EntityBuilder imBuddyInfoBuilder = modelBuilder.entity("ImBuddyInfo");
        imBuddyInfoBuilder.id(7, 2558176079220040582L).lastPropertyId(3, 7866181229045627071L);
        imBuddyInfoBuilder.flags(1);

        imBuddyInfoBuilder
                .property("id", 6)
                .id(1, 6599998937305432646L).flags(129);

        imBuddyInfoBuilder
                .property("ownerUid", 6)
                .id(2, 1843340149404495836L).flags(4);

        imBuddyInfoBuilder
                .property("uid", 6)
                .id(3, 7866181229045627071L).flags(4);

        imBuddyInfoBuilder.entityDone();
    }

    private static void defineImContacts(ModelBuilder modelBuilder) {

        // 主用户Uid
        // 对方用户Uid
        // 该数据加到Uid字段的relation上
        // 对方用户Uid
        // 最近发言的短消息对象uid
        // 该数据加到latestMsgSeqId字段的relation上
        // 最近消息的seqid
        // 该数据加到Uid字段的relation上, 用来建立uid相关表的relation关系
        ModelBuilder.EntityBuilder imContactsBuilder = modelBuilder.entity("ImContacts");
        imContactsBuilder.id(5, 2282432847178901809L).lastPropertyId(11, 765104584203991764L);
        imContactsBuilder.flags(1);

        imContactsBuilder
                .property("id", 6)
                .id(1, 3235678983552269473L).flags(129);

        imContactsBuilder
                .property("ownerUid", 6)
                .id(2, 1789916314364478185L).flags(4);

        imContactsBuilder
                .property("uid", "UserInfo", 11)
                .id(3, 1888830558684091488L).flags(524)
                .indexId(7, 265591854475048231L);

        imContactsBuilder
                .property("latestMsgSeqId", "ImChatMsg", 11)
                .id(4, 9090767611837330828L).flags(524)
                .indexId(8, 2098056628696503813L);

        imContactsBuilder
                .property("latestMsgSendTime", 6)
                .id(5, 1785030072490649599L).flags(4);

        imContactsBuilder
                .property("onlineState", 5)
                .id(6, 8535043190470275126L).flags(2);

        imContactsBuilder
                .property("notReadMsgCount", 5)
                .id(7, 1937689967066976113L).flags(4);

        imContactsBuilder.entityDone();
    }

    private static void defineMessageNotifyCenterInfo(ModelBuilder modelBuilder) {

        // 消息通知ID（msg_id）
        // 消息分类ID
        // 消息所属的UID
        // 模板ID（xsd_id）
        // 是否触发请求datash接口，用MsgTriggerStatus类中枚举值(需要客户端去服务器更新的触发消息)
        // 消息状态
        // 消息内容
        // 消息时间
        // 消息删除状态
        // 标题
        // 备用字段1
        // 备用字段2
        // 备用字段3
        ModelBuilder.EntityBuilder messageNotifyCenterInfoBuilder = modelBuilder.entity("MessageNotifyCenterInfo");
        messageNotifyCenterInfoBuilder.id(6, 6363060616670450209L).lastPropertyId(13, 7272728246066631556L);
        messageNotifyCenterInfoBuilder.flags(1);

        messageNotifyCenterInfoBuilder
                .property("messageId", 6)
                .id(1, 6724251829565511922L).flags(129);

        messageNotifyCenterInfoBuilder
                .property("classifyId", 6)
                .id(2, 4956999198864280973L).flags(4);

        messageNotifyCenterInfoBuilder
                .property("uid", 6)
                .id(3, 4572632214867709287L).flags(4);

        messageNotifyCenterInfoBuilder
                .property("templateId", 5)
                .id(4, 5747691454468378074L).flags(4);

        messageNotifyCenterInfoBuilder
                .property("trigger", 5)
                .id(13, 7272728246066631556L).flags(4);

        messageNotifyCenterInfoBuilder
                .property("messageStatus", 5)
                .id(5, 871138220935799237L).flags(4);

        messageNotifyCenterInfoBuilder
                .property("messageXml", 9)
                .id(6, 7687944822417791992L);

        messageNotifyCenterInfoBuilder
                .property("messageTime", 6)
                .id(7, 2733695146352205113L).flags(4);

        messageNotifyCenterInfoBuilder
                .property("messageNativeDeleteStatus", 5)
                .id(8, 3283249721785423672L).flags(4);

        messageNotifyCenterInfoBuilder
                .property("title", 9)
                .id(9, 5024011794634644970L);

        messageNotifyCenterInfoBuilder
                .property("reserve1", 9)
                .id(10, 8447668215214317083L);

        messageNotifyCenterInfoBuilder
                .property("reserve2", 9)
                .id(11, 3698091618217215254L);

        messageNotifyCenterInfoBuilder
                .property("reserve3", 9)
                .id(12, 2935341319102464080L);

        messageNotifyCenterInfoBuilder.entityDone();
    }

    private static void defineAccountInfo(ModelBuilder modelBuilder) {

        // 用户id
        // 账号
        // 登陆密码
        // 验证成功的passport
        // 登陆类型
        // 登陆时间
        // 当前用户上次在线状态：枚举类型(包括离开、忙碌等状态)
        // 当前用户上次在线头像地址
        // 保存额外的信息
        // 保存额外的信息
        // 第三方 token
        // 第三方登陆类型
        ModelBuilder.EntityBuilder accountInfoBuilder = modelBuilder.entity("AccountInfo");
        accountInfoBuilder.id(1, 2442978087038077733L).lastPropertyId(12, 7856636187464719982L);
        accountInfoBuilder.flags(1);

        accountInfoBuilder
                .property("userId", 6)
                .id(1, 5376280429805471474L).flags(129);

        accountInfoBuilder
                .property("name", 9)
                .id(2, 281963430853228035L);

        accountInfoBuilder
                .property("encryptedPassword", 9)
                .id(3, 9047122818874378250L);

        accountInfoBuilder
                .property("passport", 9)
                .id(4, 7742629727282428732L);

        accountInfoBuilder
                .property("loginType", 5)
                .id(5, 8270556583120559022L).flags(2);

        accountInfoBuilder
                .property("loginTime", 6)
                .id(6, 1835970753336664316L).flags(4);

        accountInfoBuilder
                .property("onlineState", 5)
                .id(7, 1622728052594556620L).flags(2);

        accountInfoBuilder
                .property("iconUrl", 9)
                .id(8, 2206201930832027964L);

        accountInfoBuilder
                .property("reserve1", 9)
                .id(9, 5247717363826695688L);

        accountInfoBuilder
                .property("reserve2", 9)
                .id(10, 5325236821157847112L);

        accountInfoBuilder
                .property("thirdPartyToken", 9)
                .id(11, 8630733253760397684L);

        accountInfoBuilder
                .property("thirdPartyType", 5)
                .id(12, 7856636187464719982L).flags(2);

        accountInfoBuilder.entityDone();
    }

    private static void defineIntendedUserChat(ModelBuilder modelBuilder) {

        // 接受人
        // 发送人
        // 时间
        // 内容
        ModelBuilder.EntityBuilder intendedUserChatBuilder = modelBuilder.entity("IntendedUserChat");
        intendedUserChatBuilder.id(8, 2020630644927708584L).lastPropertyId(5, 7518352638831556658L);
        intendedUserChatBuilder.flags(1);

        intendedUserChatBuilder
                .property("id", 6)
                .id(1, 4317456392096455812L).flags(129);

        intendedUserChatBuilder
                .property("sendUid", 6)
                .id(2, 969694530440563962L).flags(4);

        intendedUserChatBuilder
                .property("receiveUid", 6)
                .id(3, 2529332597473025926L).flags(4);

        intendedUserChatBuilder
                .property("receiveTime", 6)
                .id(4, 9123458594798637058L).flags(4);

        intendedUserChatBuilder
                .property("text", 9)
                .id(5, 7518352638831556658L);

        intendedUserChatBuilder.entityDone();
    }


}
