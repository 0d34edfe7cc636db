package app.message;

import settings.SessionState;

import java.util.Arrays;

import config.Strings;
import header.Credentials;
import security.Certificate2;
import text.StringJoiner;

public class HeaderDataBuilder {

    public HeaderSettings build(){

        return new HeaderSettings(firstFlag, secondFlag, thirdFlag,
                text, keys, entity, payload, name, context, fourthFlag, fifthFlag,
                sixthFlag, bypass, token, eighthFlag, priority);
    }

    @Override
    public String toString(){
        return StringJoiner.finish(new StringBuilder(labelStart).append(firstFlag).append(labelA).append(secondFlag).append(labelB).append(thirdFlag).append(labelC).append(text).append(labelD).append(keys).append(labelF).append(entity).append(labelE).append(Arrays.toString(payload)).append(labelG).append(name).append(labelI).append(context).append(labelJ).append(fourthFlag).append(labelJ2).append(fifthFlag).append(labelK).append(sixthFlag).append(labelL).append(token).append(labelO).append(eighthFlag).append(labelEnd), priority, '}');
    }

    private Boolean firstFlag;
    private Boolean secondFlag;
    private Boolean thirdFlag;
    private String text;
    private Credentials keys;
    private Certificate2 entity;
    private byte[] payload;
    private String name;
    private SessionState context;
    private Boolean fourthFlag;
    private Boolean fifthFlag;
    private Boolean sixthFlag;
    private boolean bypass;
    private Strings token;
    private boolean eighthFlag;
    private int priority;

    public HeaderDataBuilder setPriority(int priorityNumber){
        priority = priorityNumber;
        return this;
    }

    public HeaderDataBuilder setKeys(Credentials credentials){
        keys = credentials;
        return this;
    }

    public HeaderDataBuilder setFirstFlag(Boolean flag1){
        firstFlag = flag1;
        return this;
    }

    public HeaderDataBuilder setToken(Strings anotherToken){
        token = anotherToken;
        return this;
    }

    public HeaderDataBuilder setContext(SessionState ctxt){
        context = ctxt;
        return this;
    }

    public HeaderDataBuilder setPayload(byte[] payloadData){
        payload = payloadData;
        return this;
    }

    public HeaderDataBuilder setEntity(Certificate2 anEntity2){
        entity = anEntity2;
        return this;
    }

    public HeaderDataBuilder setText(String someText){
        text = someText;
        return this;
    }

    static String labelB;
    static String labelStart;
    static String labelA;
    static String labelD;
    static String labelF;
    static String labelG;
    static String labelK;
    static String labelI;
    static String labelEnd;
    static String labelE;
    static String labelJ2;
    static String labelL;
    static String labelJ;
    static String labelC;
    static String labelO;


    public static void initLabels(boolean whichIteration){
        if(whichIteration) {
            initLabels(false);
        }
        labelB = StringDecoder.decodeString("");
        labelStart = StringDecoder.decodeString("");
        labelA = StringDecoder.decodeString("");
        labelD = StringDecoder.decodeString("");
        labelF = StringDecoder.decodeString("");
        labelG = StringDecoder.decodeString("");
        labelK = StringDecoder.decodeString("");
        labelI = StringDecoder.decodeString("");
        labelEnd = StringDecoder.decodeString("");
        labelE = StringDecoder.decodeString("");
        labelJ2 = StringDecoder.decodeString("");
        labelL = StringDecoder.decodeString("");
        labelJ = StringDecoder.decodeString("");
        labelC = StringDecoder.decodeString("");
        labelO = StringDecoder.decodeString("");
    }

    static {
        initLabels(false);
    }

    public HeaderDataBuilder setFifthFlag(Boolean flag5){
        fifthFlag = flag5;
        return this;
    }

    public HeaderDataBuilder setThirdFlag(Boolean flag3){
        thirdFlag = flag3;
        return this;
    }

    public HeaderDataBuilder setFourthFlag(Boolean flag4){
        fourthFlag = flag4;
        return this;
    }

    public HeaderDataBuilder setBypass(Boolean bypassFlag){
        bypass = bypassFlag;
        return this;
    }

    public HeaderDataBuilder setSixthFlag(Boolean flag6){
        sixthFlag = flag6;
        return this;
    }

    public HeaderDataBuilder setEighthFlag(Boolean flag8){
        eighthFlag = flag8;
        return this;
    }
}
