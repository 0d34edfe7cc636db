package app.message;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.io.MslEncoderException;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import encoding.EncoderContext;
import encoding.EncoderFormat;
import encoding.MslContext;
import encoding.MslObject;

import entity.EntityAuthData;

import exchange.KeyRequestData;
import exchange.ServiceToken;

import header.Credentials;
import header.Header;
import header.HeaderData;
import header.MessageHeader;
import header.UserAuth;

import json.ListBuilder;
import json.RequestHandler;
import json.StringData;

import security.Certificate2;

import token.MasterToken;
import token.SessionState2;
import token.SubscriptionCompanion;

public final class MessageHeaderEncoder implements Credentials {

    static String keyMasterBlock;
    static String keyTokenF;
    static String keyFlagF;
    static String keyDateB;
    static String keyHandleH;
    static String keyDValueB;
    static String keyFlagL;
    static String keyK;
    static String errorValue;
    static String keyFlagB;
    static String keyFlagH;
    static String keyEntityDefault;
    static String keyCollectionJ;
    static String keyDateC;
    static String keyD;
    static String keyI;
    static String keyBytes;
    static String keyCipherData;
    static String keyE;
    static String keyF;
    static String keyTokenBlock;
    static String keyL;
    static String keyIValue;
    static String keyGValue;
    static String keyH;
    static String keyMasterE;
    static String keyFlagG;
    static String keyEmptyH;
    static String keyNoSequence;
    static String keyEntityA;
    static String keyDValue;
    static String keyC;
    static String keyG;
    static String keyE2;
    static String keyDescI;
    static String keyCollectionN;
    static String keyHasH;
    static String keyJ;
    static String charsetName;
    static String keyS;

    public final EncoderContext context;

    public void encodeHeaderData(String someString, HeaderData someHeaderData){

        RequestHandler handler = new RequestHandler();

        handler.put((Object)someHeaderData.errorMessage, keyH);
        handler.put(new Integer(someHeaderData.errorCode), keyG);
        handler.put(new Long(someHeaderData.messageId), keyE);
        handler.put(someHeaderData.internalCode, keyF);
        handler.put((Object)someHeaderData.userMessage, keyI);
        Date date = someHeaderData.timestamp != null ? new Date(someHeaderData.timestamp.longValue() * 1000) : null;
        handler.put(date, keyD);
        EntityAuthData auth = someHeaderData.entityAuthData;
        encodeEntityAuth(handler, auth);
        handler.put((Object)someString, keyS);
        handler.toString(4);
    }

    public void encodeHeader(String someString, Header someHeader){
        try{
        if(someHeader instanceof MessageHeader){
            MessageHeader header = (MessageHeader) someHeader;
            encodeMessageHeader(someString, header);
        }
        else if(someHeader instanceof HeaderData){
            HeaderData header = (HeaderData)someHeader;
            encodeHeaderData(someString, header);
        } else {
            someHeader.getClass().toString();
        }
        } catch (Throwable error){
        }
    }

    public void encodeEntityAuth(RequestHandler handler, EntityAuthData someEntityAuthData){
        try{
            if(someEntityAuthData != null) {
                RequestHandler entityHandler = new RequestHandler();
                entityHandler.put((Object)someEntityAuthData.scheme.name, keyEntityA);
                entityHandler.put((Object)someEntityAuthData.getIdentity(), keyHandleH);
                entityHandler.put(someEntityAuthData.getAuthData(context, EncoderFormat.JSON), keyCipherData);
                handler.put(entityHandler, keyEntityDefault);
            }
        } catch (MslCryptoException | MslEncoderException excpt) {
            handler.put((Object)errorValue, keyEntityDefault);
        }
    }

    public void encodeMessageHeader(String someString, MessageHeader someMessageHeader) throws MslEncoderException {

        RequestHandler header = new RequestHandler();
        boolean flag1;
        boolean flag2;
        boolean flag3;
        encodeEntityAuth(header, someMessageHeader.entityAuthData);

        if(someMessageHeader.masterToken != null){

            RequestHandler tokenData = new RequestHandler();
            MasterToken masterToken = someMessageHeader.masterToken;

            tokenData.put((Object)masterToken.identity, keyHandleH);
            tokenData.put(masterToken.encryptionKey, keyIValue);
            tokenData.put((Object)(new Date(masterToken.expirationTime * 1000)).toString(), keyDateC);
            tokenData.put(masterToken.issuerData, keyGValue);
            tokenData.put(new Date(masterToken.renewalTime * 1000), keyDateB);
            tokenData.put(new Long(masterToken.sequenceNumber), keyDValueB);
            tokenData.put(masterToken.signatureKey, keyJ);
            tokenData.put(new Long(masterToken.serialNumber), keyE2);
            header.put(tokenData, keyTokenBlock);
        }

        Certificate2 certificate = someMessageHeader.certificate;

        if(certificate != null){
            RequestHandler certificateMap = parseObject(certificate, context);
            header.put(certificateMap, keyL);
        }

        SubscriptionCompanion intentFilter = someMessageHeader.subscriptionCompanion;
        if(intentFilter != null){
            RequestHandler masterToken = new RequestHandler();
            masterToken.put(new Long(intentFilter.serialNumber), keyMasterE);
            masterToken.put(new Date(intentFilter.renewalTime * 1000), keyDateB);
            masterToken.put(intentFilter.issuerData, keyGValue);
            masterToken.put(new Date(intentFilter.expirationTime * 1000), keyDateC);
            masterToken.put(new Long(intentFilter.masterTokenSerialNumber), keyDValue);
            header.put(masterToken, keyMasterBlock);
        }

        boolean flag = someMessageHeader.renewable;
        Boolean booleanFlag = flag ? Boolean.TRUE : Boolean.FALSE;
        header.put(booleanFlag, keyFlagG);

        Boolean boolPlaceholder;
        if(someMessageHeader.masterToken == null && !someMessageHeader.entityAuthData.scheme.encrypts) {
            boolPlaceholder = Boolean.FALSE;
        }
        else {
            boolPlaceholder = Boolean.TRUE;
        }

        header.put(boolPlaceholder, keyFlagB);
        boolean flag4 = someMessageHeader.handshake;
        Boolean flag1Boolean = flag4 ? Boolean.TRUE : Boolean.FALSE;
        header.put(flag1Boolean, keyFlagH);
        long eValue = someMessageHeader.messageId;
        header.put(new Long(eValue), keyE);
        header.put(someMessageHeader.nonReplayableId, keyTokenF);

        UserAuth userAuth = someMessageHeader.userAuth;

        if(userAuth != null) {
            RequestHandler userAuthHandler = parseObject(userAuth, context);
            header.put(userAuthHandler, keyDescI);
        }

        Set serviceTokensSet = someMessageHeader.serviceTokens;

        if(serviceTokensSet != null){
            ListBuilder tokenList = new ListBuilder();
            Iterator i = serviceTokensSet.iterator();

            RequestHandler serviceTokensMap;
            ServiceToken token;

            while(i.hasNext()){
                token = (ServiceToken)i.next();
                serviceTokensMap = parseObject(token, context);
                tokenList.items.add(serviceTokensMap);
            }

           header.put(tokenList, keyCollectionJ);
        }

        KeyRequestData keyRequestData = someMessageHeader.keyRequestData;

        if(keyRequestData != null){
            RequestHandler keyRequestHandler = parseObject(keyRequestData, context);
            header.put(keyRequestHandler, keyK);
        }

        Iterator sessionStateCtxtIter;
        Set sessionStateCtxtSet = someMessageHeader.sessionStates;
        ListBuilder sessionStateList = new ListBuilder();

        SessionState2 sessionStateObject;
        RequestHandler sessionStateMap;
        Boolean flag2Boolean;
        Boolean flag3Boolean;
        Boolean flag4Boolean;

        for(sessionStateCtxtIter = sessionStateCtxtSet.iterator(); sessionStateCtxtIter.hasNext(); sessionStateList.items.add(sessionStateMap)){
            sessionStateObject = (SessionState2)sessionStateCtxtIter.next();
            sessionStateMap = new RequestHandler();
            boolean sessionStateFlag1 = sessionStateObject.encrypted;
            flag1Boolean = sessionStateFlag1 ? Boolean.TRUE : Boolean.FALSE;
            sessionStateMap.put(flag1Boolean, keyFlagL);
            flag1 = sessionStateObject.data != null;
            flag1Boolean = flag1 ? Boolean.TRUE : Boolean.FALSE;
            sessionStateMap.put(flag1Boolean, keyHasH);
            boolean sessionStateFlag2 = sessionStateObject.compressed;
            flag2Boolean = sessionStateFlag2 ? Boolean.TRUE : Boolean.FALSE;
            sessionStateMap.put(flag2Boolean, keyFlagF);
            flag2 = sessionStateObject.masterTokenSerialNumber == -1L && sessionStateObject.companionSerialNumber == -1L;
            flag3Boolean = flag2 ? Boolean.TRUE : Boolean.FALSE;
            sessionStateMap.put(flag3Boolean, keyNoSequence);
            flag3 = sessionStateObject.data != null && sessionStateObject.data.length == 0;
            flag4Boolean = flag3 ? Boolean.TRUE : Boolean.FALSE;
            sessionStateMap.put(flag4Boolean, keyEmptyH);
            long sessionStateDValue = sessionStateObject.masterTokenSerialNumber;
            sessionStateMap.put(new Long(sessionStateDValue), keyDValue);
            sessionStateMap.put((Object)sessionStateObject.name, keyC);

            if(sessionStateObject.data != null && sessionStateObject.data.length > 0) {
                byte[] sessionStateHData = sessionStateObject.data;
                Charset charsetObject = Charset.forName(charsetName);
                String finalString3 = new String(sessionStateHData, charsetObject);
                sessionStateMap.put((Object)finalString3, keyBytes);
            }
        }

        header.put(sessionStateList, keyCollectionN);
        header.put((Object) someString, keyS);
        header.toString(4);
    }

    public MessageHeaderEncoder(MslContext someMslContext){
         context = someMslContext;
    }

    public static RequestHandler parseObject(MslObject someObject, EncoderContext someContext) throws MslEncoderException {

        byte[] objectBytes = someObject.encode(someContext, EncoderFormat.JSON);
        Charset charsetObject = Charset.forName(charsetName);
        String finalString = new String(objectBytes, charsetObject);
        StringData data = new StringData(finalString);
        RequestHandler objectMap = new RequestHandler(data);
        return objectMap;
    }

    public static void initStrings(boolean fromStringDecoder){
        if(fromStringDecoder){
            initStrings(false);
        }
        keyMasterBlock = StringDecoder.decodeString("");
        keyTokenF = StringDecoder.decodeString("");
        keyFlagF = StringDecoder.decodeString("");
        keyDateB = StringDecoder.decodeString("");
        keyHandleH = StringDecoder.decodeString("");
        keyDValueB = StringDecoder.decodeString("");
        keyFlagL = StringDecoder.decodeString("");
        keyK = StringDecoder.decodeString("");
        errorValue = StringDecoder.decodeString("");
        keyFlagB = StringDecoder.decodeString("");
        keyFlagH = StringDecoder.decodeString("");
        keyEntityDefault = StringDecoder.decodeString("");
        keyCollectionJ = StringDecoder.decodeString("");
        keyDateC = StringDecoder.decodeString("");
        keyD = StringDecoder.decodeString("");
        keyI = StringDecoder.decodeString("");
        keyBytes = StringDecoder.decodeString("");
        keyCipherData = StringDecoder.decodeString("");
        keyE = StringDecoder.decodeString("");
        keyF = StringDecoder.decodeString("");
        keyTokenBlock = StringDecoder.decodeString("");
        keyL = StringDecoder.decodeString("");
        keyIValue = StringDecoder.decodeString("");
        keyGValue = StringDecoder.decodeString("");
        keyH = StringDecoder.decodeString("");
        keyMasterE = StringDecoder.decodeString("");
        keyFlagG = StringDecoder.decodeString("");
        keyEmptyH = StringDecoder.decodeString("");
        keyNoSequence = StringDecoder.decodeString("");
        keyEntityA = StringDecoder.decodeString("");
        keyDValue = StringDecoder.decodeString("");
        keyC = StringDecoder.decodeString("");
        keyG = StringDecoder.decodeString("");
        keyE2 = StringDecoder.decodeString("");
        keyDescI = StringDecoder.decodeString("");
        keyCollectionN = StringDecoder.decodeString("");
        keyHasH = StringDecoder.decodeString("");
        keyJ = StringDecoder.decodeString("");
        charsetName = StringDecoder.decodeString("");
        keyS = StringDecoder.decodeString("");
    }

    static {
        initStrings(false);
    }

}
