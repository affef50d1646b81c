/*
 * Converts key strings and organisation codes between the text and byte forms used by the CMCC key
 * messages.
 */
package xdnj.towerlock2.bletooth.cmcckey;

import xdnj.towerlock2.bletooth.Utils;

public class HandleDataUtils {
	
	/**
	 * 秘钥处理结果一byte数组
	 * @param str
	 * @return
	 */
	public static byte[] handleKey(String str){
		byte[] sourceKey;
		if(str.contains(",")){
			// "1,2,3,4,5,6,7,8" has 15 characters, so it takes the else branch and becomes ASCII
			// "12345678"; longer lists are parsed as decimals cast to bytes, and more than 8 items
			// throws.
			if(str.length() > 15 ){
				String[] str2 = str.split(",");
				sourceKey = new byte[8];
				for(int i =0; i < str2.length;i++){
					sourceKey[i] = (byte) Integer.parseInt(str2[i]);
				}
			}else{
				String str22 = str.replace(",", "");
				sourceKey = str22.getBytes();
			}
		}else{
			sourceKey = str.getBytes();
		}
        return sourceKey;
	}
	
	/**
	 * 机构代码（10进制字符串）转8位16进制字符串
	 * @param str
	 * @return
	 */
	public static String origanazation2Hex(String str){
		return String.format("%08x",Integer.parseInt(str));
	}
	/**
	 * byte数组按16进制解析，转成10进制的机构代码字符串
	 * @param str
	 * @return
	 */
	public static String  hex2Origanazation(byte[] str){
		String tmpHex = Utils.bytesToHexString(str);
		return   String.valueOf(Integer.parseInt((tmpHex),16));
	}
}
