/*
 * Builds the encrypted frame for the unlock command (command 3) from a WriteBean.
 * displayWriteValue stores the bean's nKey bytes and timestamps in fields, gets a 64-byte content
 * block from handleOSdoorData, and passes command, content and key to MsgHandler.sendMsgEntry.
 * That call adds the frame header and checksum and encrypts the content. handleOSdoorData relies
 * on hexKeychain, which packs the user code, lock ID and three 14-character time strings into
 * fixed offsets. The key field persists on the instance between calls.
 */
package xdnj.towerlock2.wx_share;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.utils.LogUtils;

public class BleWriteDataEntry {
    private byte[] writeSecret;
    private int preWriteCmd;
    private long startTime;
    private long endTime;
    

    public BleWriteDataEntry() {
    }

    public byte[] displayWriteValue(WriteBean writeBean) {
        int tmpCmd = writeBean.getCmd();
        byte[] tmpContent = null;
        // Only command 3 produces content. For any other command the content stays null and the
        // key left by an earlier command-3 call on this instance is reused. On a fresh instance
        // that key is null, so MsgHandler builds an unencrypted frame with an empty body.
        switch (tmpCmd) {
            case 3:
                writeSecret = writeBean.getnKey().getBytes();
                startTime= writeBean.getStartTimeStamp();
                endTime= writeBean.getEndTimeStamp();
                tmpContent = handleOSdoorData(writeBean);
                break;
           
            default:
                break;
        }
        MsgHandler mhandler = new MsgHandler();
        return mhandler.sendMsgEntry(tmpCmd, tmpContent,writeSecret);
    }




    /**
     * 构造开门数据，64字节
     */
    private byte[] handleOSdoorData(WriteBean writeBean) {
        preWriteCmd = 3;
        writeSecret = writeBean.getnKey().getBytes();
        //数字钥匙串
        byte[] enNumKeychain = hexKeychain(writeBean);
        Log.e("app3c","------>加密数字钥匙串："+Utils.bytesToHexString(enNumKeychain)+"长度："+enNumKeychain.length);
        //用户码
        byte[] userCode = stringToHexStr(writeBean.getUserCode());
        //状态
        byte[] status =stringToHexStr(writeBean.getStatus());

        int totalLength = enNumKeychain.length+userCode.length+status.length;
        // The returned block is the 64-byte keychain from hexKeychain copied into a fresh 64-byte
        // array.
        byte[] tmpData = new byte[64];
        Log.e("app3c","tmpData长度："+enNumKeychain.length);
        //钥匙串
        System.arraycopy(enNumKeychain,0,tmpData,0,enNumKeychain.length);

        return tmpData;
    }



    /**
     * 钥匙串，64个字节：用户码4字节 + 门锁编号16字节 + 三个14字节的时间
     */
    private byte[] hexKeychain(WriteBean writeBean) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        //用户码，4个字节
        byte[] userCode =stringToHexStr(writeBean.getUserCode());
        //门锁唯一编号，16个字节
        byte[] lockId = Utils.hexStringToBytes(writeBean.getLockId());
        long effectTime=endTime;
        long keyStartTime = startTime;
        long keyEndTime = startTime-300000;
        byte[] effectTs = writeBean.getStartTime().getBytes();
        byte[] startTs = writeBean.getStartTime().getBytes();
        byte[] endTs = writeBean.getEndTime().getBytes();
        LogUtils.e("start:---"+new String(startTs));
        LogUtils.e("end:---"+new String(endTs));
        LogUtils.e("auth:---"+new String(effectTs));

        //13位的时间在下标4处补"0"
        StringBuffer startTsBuffer = new StringBuffer();
        String nbyte_startS = new String(startTs);
        // A 13-character time string gets a "0" inserted at index 4 so it fills the 14-byte slot;
        // for example "1234567890123" becomes "12340567890123". Strings of other lengths pass
        // unchanged, and one still shorter than 14 makes the later arraycopy throw.
        if(startTs.length==13){
            startTsBuffer.append(nbyte_startS).insert(4,"0");
        }else{
            startTsBuffer.append(nbyte_startS);
        }
        byte[] newbyte_startS= startTsBuffer.toString().getBytes();
        LogUtils.e("a"+newbyte_startS.length+new String(newbyte_startS));

        String nbyte_endS = new String(endTs);
        StringBuffer endTsBuffer = new StringBuffer();
        if(endTs.length==13){
            endTsBuffer.append(nbyte_endS).insert(4,"0");
        }else{
            endTsBuffer.append(nbyte_endS);
        }
        byte[] newbyte_endS=endTsBuffer.toString().getBytes();
        LogUtils.e("b"+newbyte_endS.length+new String(newbyte_endS));

        StringBuffer effectTsBuffer=new StringBuffer();
        String newbyte_EffectS=new String(effectTs);
        if(effectTs.length==13){
            effectTsBuffer.append(newbyte_EffectS).insert(4,"0");
        }else{
            effectTsBuffer.append(newbyte_EffectS);
        }
        byte[] newbyte_EffectTsBuffer=effectTsBuffer.toString().getBytes();
        LogUtils.e("c"+newbyte_EffectTsBuffer.length+new String(newbyte_EffectTsBuffer));

        //拼装成一条完整的数据
        byte[] tmpKeychain = new byte[64];
        LogUtils.e(""+startTs.length);
        // Layout of the 64 bytes: 0–3 user code, 4–19 lock ID, 20–33 start time, 34–47 end time,
        // 48–61 the third string (built from getStartTime), and 62–63 stay zero. The user code
        // must yield at least 4 bytes and the lock ID at least 16 (32 hex digits), or
        // System.arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(userCode, 0, tmpKeychain, 0, 4);
        System.arraycopy(lockId, 0, tmpKeychain, 4, 16);

       System.arraycopy(newbyte_startS, 0, tmpKeychain, 20, 14);
        System.arraycopy(newbyte_endS, 0, tmpKeychain, 34, 14);
       System.arraycopy(newbyte_EffectTsBuffer, 0, tmpKeychain, 48, 14);
        return tmpKeychain;
    }



    //在下标4处插入"0"，返回长度加一的新数组
    public String[] arraybyte(String[] array ) {
        //新建新集合
        String[] sarry=new String[array.length+1];
        //遍历数组中的元素复制到新集合
        for(int j=0; j<array.length;j++) {
            sarry[j]=array[j];
        }
        //下标4之后的元素依次后移一位
        for(int i=sarry.length-1;i>4;i--){
            sarry[i]=sarry[i-1];
        }
        // The array needs at least four elements: with exactly four the "0" is appended at the
        // end, and with fewer, index 4 is out of range. Example: {a,b,c,d,e} becomes
        // {a,b,c,d,"0",e}.
        sarry[4]="0";
        return sarry;
    }

    //一个字符串转换为十六进制
    private byte[] stringToHexStr(String str){
        String tmpStr = "";
        for(int i = 0;i < str.length(); i ++){
            // Each character is read as one decimal digit and written as a two-digit hex byte, so
            // "1111" becomes "01010101" and then bytes 01 01 01 01. That gives one byte per digit.
            // A non-digit character throws NumberFormatException, and a null string throws
            // NullPointerException at str.length.
            tmpStr += String.format("%02X",Integer.parseInt(str.charAt(i) + ""));
        }
        return Utils.hexStringToBytes(tmpStr);
    }
}
