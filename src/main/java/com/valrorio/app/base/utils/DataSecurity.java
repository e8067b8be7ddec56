/*
 * Scrambles or restores a file in place by XOR-ing its first 100 bytes with a fixed key repeated
 * cyclically. Because XOR with the same key undoes itself, encryption and deciphering share one
 * routine and differ only in which file header they accept.
 */
package com.valrorio.app.base.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DataSecurity
{
	//干扰文件
	//filePath 被干扰文件绝对路径
	private static void xorFile(String filePath,boolean isSqliteFile)
	{
		File file = new File(filePath);
		if(file.exists())
		{
			byte[] xorKey = "PLACEHOLDER_KEY".getBytes();
			int xorKeyLen = xorKey.length;
			RandomAccessFile raf = null;
			try {
				raf = new RandomAccessFile(filePath,"r");			
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}		
			if(raf != null)
			{
				byte[] temp = new byte[6];
				try {
					raf.seek(0L);
					raf.read(temp);
				} catch (IOException e) {
					e.printStackTrace();
				}						
				String head = new String(temp);	
				// Encryption runs only on a file whose first six bytes read as "sqlite" in any
				// letter case, as a plain SQLite header does. Deciphering runs only on a file
				// whose header does not.
				if("sqlite".equals(head.toLowerCase()) == isSqliteFile)//判断根据情况是否应该去扰
				{
					byte[] data = new byte[100];
					try {
						raf.seek(0L);
						raf.read(data);
						int len = data.length;
						for(int i = 0 ; i < len; i++)
						{
							// Byte i uses key byte i mod the key length, so the byte at index
							// equal to the key length wraps back to key byte 0.
							data[i] ^= xorKey[i%xorKeyLen];
						}
						RandomAccessFile raf2 = new RandomAccessFile(filePath,"rw");
						raf2.seek(0L);
						raf2.write(data);
						raf2.close();
						raf.close();
					} catch (IOException e) 
					{						
						e.printStackTrace();
					}catch (Exception e) 
					{						
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public static void deciphering(String filePath)
	{
		xorFile(filePath,false);
	}
	
	public static void encryption(String filePath)
	{
		xorFile(filePath,true);
	}
	
	public static void main(String[] args) 
	{
		xorFile("E:\\word.db",true);
	}
}
