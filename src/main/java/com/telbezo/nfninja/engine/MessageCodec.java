/*
 * Converts the game's four NFC message types to and from JSON through one shared, preconfigured
 * Jackson ObjectMapper held by a singleton. Every public read or write goes through fromJson or
 * toJson, which wrap any Jackson or I/O failure in an unchecked IllegalStateException, so callers
 * handle no checked exceptions.
 */
package com.telbezo.nfninja.engine;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telbezo.nfninja.model.AttackMessage;
import com.telbezo.nfninja.model.DefenceMessage;
import com.telbezo.nfninja.model.EngageAttackMessage;
import com.telbezo.nfninja.model.EngageDefenceMessage;

import java.io.IOException;

public class MessageCodec
{
  /**
   * Created eagerly when the class loads; an ObjectMapper that is no longer reconfigured is
   * thread-safe, so this one instance can serve every caller.
   */
  private static final MessageCodec instance = new MessageCodec();
  private final ObjectMapper mapper = new ObjectMapper();
  
  private MessageCodec()
  {
    // Null fields are left out of the written JSON.
    this.mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    // A message carrying properties that the target class lacks still parses, with the extra
    // properties ignored.
    this.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
  }
  
  private <T> T fromJson(String json, Class<T> type)
  {
    // JsonParseException and JsonMappingException both extend IOException, so they must be caught
    // before it; all three are handled the same way.
    try
    {
      // For the JSON text null, the result is null rather than an exception.
      return this.mapper.readValue(json, type);
    }
    catch (JsonParseException e)
    {
      throw new IllegalStateException(e);
    }
    catch (JsonMappingException e)
    {
      throw new IllegalStateException(e);
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }
  
  public static MessageCodec getInstance()
  {
    return instance;
  }
  
  private String toJson(Object value)
  {
    try
    {
      // JsonProcessingException is the only checked exception writeValueAsString declares.
      return this.mapper.writeValueAsString(value);
    }
    catch (JsonProcessingException e)
    {
      throw new IllegalStateException(e);
    }
  }
  
  public AttackMessage readAttackMessage(String json)
  {
    return fromJson(json, AttackMessage.class);
  }
  
  public DefenceMessage readDefenceMessage(String json)
  {
    return fromJson(json, DefenceMessage.class);
  }
  
  public EngageAttackMessage readEngageAttackMessage(String json)
  {
    return fromJson(json, EngageAttackMessage.class);
  }
  
  public EngageDefenceMessage readEngageDefenceMessage(String json)
  {
    return fromJson(json, EngageDefenceMessage.class);
  }
  
  public String writeAttackMessage(AttackMessage message)
  {
    return toJson(message);
  }
  
  public String writeDefenceMessage(DefenceMessage message)
  {
    return toJson(message);
  }
  
  public String writeEngageAttackMessage(EngageAttackMessage message)
  {
    return toJson(message);
  }
  
  public String writeEngageDefenceMessage(EngageDefenceMessage message)
  {
    return toJson(message);
  }
}
