/*
 * Holds two static int arrays indexed by enum ordinal, one for EMMessage.Status and one for
 * EMMessage.Type, each giving a small case number for that constant. Each array is sized to its
 * enum's value count, so any slot not assigned stays 0, which matches no case.
 */
package com.talretix.preparationtools.adapter;

import com.easemob.chat.EMMessage;

// Case numbers used when switching on message status and type
class MessageAdapter$14
{
  /**
   * Status slots: SUCCESS is 1, FAIL is 2 and INPROGRESS is 3; any other status reads 0.
   */
  static final int[] $SwitchMap$com$easemob$chat$EMMessage$Status = new int[EMMessage.Status.values().length];
  static final int[] $SwitchMap$com$easemob$chat$EMMessage$Type;

  /**
   * Each assignment has its own try block. If a constant is missing from the EMMessage enum at run
   * time, the NoSuchFieldError is swallowed, that slot stays 0 and the remaining entries still
   * load.
   */
  static
  {
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Status[EMMessage.Status.SUCCESS.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Status[EMMessage.Status.FAIL.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Status[EMMessage.Status.INPROGRESS.ordinal()] = 3;
    }
    catch (NoSuchFieldError e)
    {
    }
    // Type slots: LOCATION is 1, IMAGE 2, VOICE 3, VIDEO 4, FILE 5 and TXT 6.
    $SwitchMap$com$easemob$chat$EMMessage$Type = new int[EMMessage.Type.values().length];
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.LOCATION.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.IMAGE.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.VOICE.ordinal()] = 3;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.VIDEO.ordinal()] = 4;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.FILE.ordinal()] = 5;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      $SwitchMap$com$easemob$chat$EMMessage$Type[EMMessage.Type.TXT.ordinal()] = 6;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}
