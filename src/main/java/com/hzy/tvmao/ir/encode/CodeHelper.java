/*
 * Encodes infrared remote commands into arrays of pulse timings for one remote id. The constructor
 * parses tagged parameter strings into header, zero-bit, one-bit, per-position and bit-width
 * tables. The first instance for a remote id sets up native encoder state, and a static per-id
 * count, lowered by close, frees that state when it reaches zero. buildCodes either returns a
 * preset override or asks the native encoder for byte frames, optionally runs a BeanShell script,
 * and turns each frame into timings through encodeBytes. Each instance should be closed once so
 * the native state for its remote can be released.
 */
package com.hzy.tvmao.ir.encode;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import bsh.Interpreter;

import com.hzy.tvmao.ir.ac.IRConstants;
import com.hzy.tvmao.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CodeHelper{
	static{
		// Loads the native library that backs init, initRemote, enc and release; it must load
		// before any of those calls.
		System.loadLibrary("code");		
	}
	
	/**
	 * Number of open instances per remote id, guarded by locking on the map itself; it makes
	 * initRemote run only for the first instance and release only after the last one closes.
	 */
	private static final SparseIntArray instanceCounts = new SparseIntArray();
	
	private int remoteId; 
	private int[] headerCodes;
	private int[] zeroCodes;
	private int[] oneCodes;
	/**
	 * Maps a byte index, or -1 for the end of the frame, to extra codes inserted after that byte.
	 */
	private SparseArray positionCodes;
	private int repeatCount = 1;
	private boolean reverseBits = false;
	private boolean appendTrailer = true;
	/**
	 * Maps a byte index to how many low bits of that byte are sent; key -1 sets the width for the
	 * last byte.
	 */
	private SparseIntArray bitWidths;
	/**
	 * Maps "functionId&value" to a complete code array that buildCodes returns instead of calling
	 * the native encoder.
	 */
	private Map keyedOverrides = null;
	
	private String script = null;
	
	private boolean released = false;

	public CodeHelper(int remoteId, Map params) {

		this.remoteId = remoteId;
		// Algorithm index passed to initRemote; it stays 1 unless the params supply one.
		int preferredIndex = 1;
		List colorKeyList = new ArrayList();
		
		// Keys must be Integer and values String, or the casts below throw ClassCastException.
		Iterator it = params.entrySet().iterator();
	
		  while(it.hasNext()) {
			  Map.Entry entry = (Map.Entry)it.next();
		      int key = ((Integer)entry.getKey()).intValue();
		      String value = (String)entry.getValue();
		      switch(key) {
		      case IRConstants.TAG_LEAD_CODE: {
		         this.headerCodes = StringUtil.splitToInts(value.trim(), ",");
		         break;
		      }
		      case IRConstants.TAG_ZERO_CODE: {
		         this.zeroCodes = StringUtil.splitToInts(value.trim(), ",");
		         break;
		      }
		      case IRConstants.TAG_ONE_CODE: {
		         this.oneCodes = StringUtil.splitToInts(value.trim(), ",");
		         break;
		      }
		      case IRConstants.TAG_DELAY_CODE: {
		         this.positionCodes = new SparseArray();

		         // Each "|"-separated item is a position followed by its codes, e.g. "2&500,600"
		         // stores {500,600} under position 2.
		         String[] positions = value.trim().split("\\|");

		         for(int i = 0; i < positions.length; ++i) {
		            int[] posCodes = StringUtil.splitToInts(positions[i], "[&,]");
		            int[] fixedPosCodes = new int[posCodes.length - 1];
		            System.arraycopy(posCodes, 1, fixedPosCodes, 0, fixedPosCodes.length);
		            this.positionCodes.put(posCodes[0], fixedPosCodes);
		         }
		         break;
		      }
		      case IRConstants.TAG_ALG:
		         preferredIndex = Integer.parseInt(value.trim());
		         break;
		      case IRConstants.TAG_REPEAT_COUNT:
		         this.repeatCount = Integer.parseInt(value.trim());
		         break;
		      case IRConstants.TAG_LOW_BIT_FIRST:
		         this.reverseBits = Integer.parseInt(value.trim()) == 1;
		         break;
		      case IRConstants.TAG_REMOVE_TRAILER_ONE:
		         // a value of 1 disables the trailing code
		         this.appendTrailer = Integer.parseInt(value.trim()) != 1;
		         break;
		      case IRConstants.TAG_BYTE_BIT_NUM: {
		         this.bitWidths = new SparseIntArray();
		         String[] items = value.trim().split("\\|");

		         for(int j = 0; j < items.length; ++j) {
		            // Each item is "index&width", e.g. "-1&4" sends only the low 4 bits of the
		            // last byte.
		            int[] pair = StringUtil.splitToInts(items[j], "&");
		            this.bitWidths.put(pair[0], pair[1]);
		         }
		         break;
		      }
		      case IRConstants.TAG_CUSTOMIZED_WAVE_CODE: {
		         this.keyedOverrides = new HashMap();
		         String[] items = value.trim().split("\\|");

		         for(int k = 0; k < items.length; ++k) {
		            String pair = items[k].trim();
		            // Items have the form "functionId&v1,v2&codes". For example, "3&0,1&9000,4500"
		            // maps both "3&0" and "3&1" to {9000,4500}, and an empty value list produces
		            // the key "3&", which buildCodes uses as the fallback for that function.
		            int firstIndex = pair.indexOf('&');
		            String functionId = pair.substring(0, firstIndex).trim();
		            int secondIndex = pair.indexOf('&', firstIndex + 1);
		            String propertyValues = pair.substring(firstIndex + 1, secondIndex);
		            int[] codes = StringUtil.splitToInts(pair.substring(secondIndex + 1), ",");
		            String[] values = propertyValues.split(",");

		            for(int l = 0; l < values.length; ++l) {
		               this.keyedOverrides.put(functionId + "&" + values[l], codes);
		            }
		         }
		         break;
		      }
		      case IRConstants.TAG_CUSTOMIZED_AC_SCRIPT:
		         this.script = value.trim();
		         break;
		      default:
		         // keys 1001..1500 are handed to the native encoder
		         if(key > 1000 && key < 1501) {
		            // Stored as "key|value", e.g. key 1005 with " 12 " becomes "1005|12".
		            colorKeyList.add(key + "|" + value.trim());
		         }
		      }
		   }

		   String[] colorKeys = (String[])colorKeyList.toArray(new String[colorKeyList.size()]);
		   int count;
		   // The count rises under the lock, but the native setup runs outside it and only when
		   // this instance made the count 1.
		   synchronized(instanceCounts) {
		      count = instanceCounts.get(remoteId) + 1;
		      instanceCounts.put(remoteId, count);
		   }
		   if(count == 1) {
		      initRemote(remoteId, preferredIndex, colorKeys);
		   }
	}
	
	public static native synchronized boolean init(Context context, String key);

	  private static native synchronized int initRemote(int remoteId, int preferredIndex, String[] colorKeys);

	  private static native synchronized byte[][] enc(int remoteId, int power, int mode, int tempValue, int fanLevel, int property5, int property6, int functionId, byte[] bytes);

	  private static native synchronized void release(int remoteId);
	  
	  /**
	   * Adds the codes configured for this position, if there are any; position -1 marks the end
	   * of the frame.
	   */
	  private void addPositionCodes(int position, List codes) {
	        if(this.positionCodes != null) {
	            int[] posCodes = (int[])this.positionCodes.get(position);
	            if(posCodes != null) {
	                this.appendCodes(posCodes, codes);
	            }
	        }

	    }
	  
	  /**
	   * Boxes each value onto the list; a null or empty array adds nothing.
	   */
	  private void appendCodes(int[] indices, List codes) {
	        if(indices != null && indices.length > 0) {
	            int len = indices.length;

	            for(int i = 0; i < len; ++i) {
	                codes.add(Integer.valueOf(indices[i]));
	            }
	        }

	    }
	  
	  /**
	   * Builds one frame: the header, then the bit codes for each byte followed by that byte's
	   * position codes, then the optional trailer and end codes, padded to an even length and
	   * repeated repeatCount times.
	   */
	  private int[] encodeBytes(byte[] bytes) {

	        List _codes = new ArrayList();
	        this.appendCodes(this.headerCodes, _codes);

	        for(int i = 0; i < bytes.length; ++i) {
	            byte _b = bytes[i];
	            // Integer.toBinaryString sign-extends negative bytes to 32 digits, so only the
	            // last _bitWidth characters, the low bits, are read.
	            String _byteStr = StringUtil.padLeft(Integer.toBinaryString(_b), 8, '0');
	            int _bitWidth = 8;
	            if(this.bitWidths != null) {
	                // A width set for index i wins; the -1 entry applies to the last byte only
	                // when its own lookup gives 8.
	                _bitWidth = this.bitWidths.get(i, 8);
	                if(i == bytes.length - 1 && _bitWidth == 8) {
	                    _bitWidth = this.bitWidths.get(-1, 8);
	                }
	            }

	            // With byte 0x03 and width 4 ("0011"), low-bit-first sends one, one, zero, zero,
	            // while the other branch sends zero, zero, one, one.
	            if(this.reverseBits) {
	                int _endIndex = _byteStr.length() - _bitWidth;
	                for(int _startIndex = _byteStr.length() - 1; _startIndex >= _endIndex; --_startIndex) {
	                    this.appendCodes(_byteStr.charAt(_startIndex) == '0'?this.zeroCodes:this.oneCodes, _codes);
	                }
	            } else {
	                for(int j = _byteStr.length() - _bitWidth; j < _byteStr.length(); ++j) {
	                    this.appendCodes(_byteStr.charAt(j) == '0'?this.zeroCodes:this.oneCodes, _codes);
	                }
	            }

	            this.addPositionCodes(i, _codes);
	        }

	        // The trailer is the first value of the one-bit code, so oneCodes must be set when the
	        // trailer is enabled.
	        if(this.appendTrailer) {
	            _codes.add(Integer.valueOf(this.oneCodes[0]));
	        }

	        this.addPositionCodes(-1, _codes);
	        // Pads an odd count with 1000 so the timings come in pairs, e.g. 67 values become 68.
	        if(_codes.size() % 2 == 1) {
	            _codes.add(Integer.valueOf(1000));
	        }

	        // With repeatCount 2 and 68 values, the result holds 136 values; the loop fills the
	        // first copy and arraycopy duplicates it.
	        int[] _produceCodes = new int[this.repeatCount * _codes.size()];

	        for(int k = 0; k < _codes.size(); ++k) {
	            _produceCodes[k] = ((Integer)_codes.get(k)).intValue();
	        }

	        for(int m = 1; m < this.repeatCount; ++m) {
	            System.arraycopy(_produceCodes, 0, _produceCodes, m * _codes.size(), _codes.size());
	        }

	        return _produceCodes;
	    }
	  
	  /**
	     * 关闭操作
	     */
	    public synchronized void close(){
	        // The released flag turns repeated calls into no-ops, so each instance lowers the
	        // shared count at most once.
	        if(!this.released) {
	            int count;
	            synchronized(instanceCounts) {
	                count = instanceCounts.get(this.remoteId) - 1;
	                if(count > 0) {
	                    instanceCounts.put(this.remoteId, count);
	                } else {
	                    instanceCounts.delete(this.remoteId);
	                }
	            }

	            if(count == 0) {
	                // The native state is freed only when the last open instance for this remote
	                // id closes.
	                release(this.remoteId);
	            }

	            this.released = true;
	        }
	    }
	    

	  /**
	   * Returns one timing array per frame.
	   */
	  public int[][] buildCodes(int power, int mode, int tempValue, int fanLevel, int property5, int property6, int functionId, byte[] bytes) {
	     // Overrides are checked first: the key pairs functionId with the argument that function
	     // uses, e.g. the mode function with mode 2 looks up "<id>&2", and "<id>&" is the
	     // fallback.
	     if(this.keyedOverrides != null && this.keyedOverrides.size() > 0) {
	        String functionKey = "";
	        switch(functionId) {
	        case IRConstants.FUNCTION_POWER:
	           functionKey = functionId + "&" + power;
	           break;
	        case IRConstants.FUNCTION_MODE:
	           functionKey = functionId + "&" + mode;
	           break;
	        case IRConstants.FUNCTION_TEMPERATURE_UP:
	           functionKey = functionId + "&" + tempValue;
	           break;
	        case IRConstants.FUNCTION_TEMPERATURE_DOWN:
	           functionKey = functionId + "&" + tempValue;
	           break;
	        case IRConstants.FUNCTION_WIND_SPEED:
	           functionKey = functionId + "&" + fanLevel;
	           break;
	        case IRConstants.FUNCTION_UD_WIND_MODE_SWING:
	           functionKey = functionId + "&" + property6;
	           break;
	        case IRConstants.FUNCTION_UD_WIND_MODE_FIX:
	           functionKey = functionId + "&" + property6;
	        }

	        // Function ids not listed above leave functionKey empty and go straight to the
	        // fallback lookup.
	        int[] _codes = functionKey.length() > 0?(int[])this.keyedOverrides.get(functionKey):null;
	        if(_codes == null) {
	           _codes = (int[])this.keyedOverrides.get(functionId + "&");
	        }

	        if(_codes != null) {
	           // An override is returned as a single frame, and the native encoder is not called.
	           return new int[][]{_codes};
	        }
	     }

	     byte[][] _bytes = enc(this.remoteId, power, mode, tempValue, fanLevel, property5, property6, functionId, bytes);
	     int[][] _codesArray = new int[_bytes.length][];

	     for(int i = 0; i < _bytes.length; ++i) {
	        byte[] _bytearray = _bytes[i];
	        // A new interpreter is created for each frame; property5 is not given to the script.
	        if(this.script != null && this.script.length() > 0) {
	           Interpreter ip = new Interpreter();

	           try {
	              ip.set("bytes", _bytearray);
	              ip.set("power", power);
	              ip.set("mode", mode);
	              ip.set("temperature", tempValue);
	              ip.set("windSpeed", fanLevel);
	              ip.set("udWindMode", property6);
	              ip.set("functionId", functionId);
	              ip.eval(this.script);
	           } catch (Exception e) {
	              // A failing script is logged, and the frame is still encoded.
	              Log.e("CodeHelper", "evaluate script failed for remote " + this.remoteId, e);
	           }
	        }

	        _codesArray[i] = this.encodeBytes(_bytearray);
	     }

	     return _codesArray;
	  }
}
