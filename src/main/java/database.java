/*
 * Stores game data in two MIDP record stores, both opened by the constructor. One holds text
 * records parsed as integers to give a high score. The other holds one 4-byte int per record as
 * per-level scores. Per-level record IDs are level+1 because record IDs start at 1, so writeScore
 * must create the records before Read_Score or Update_Score can address them. Every failure is
 * swallowed, and the reads then return the last value held in their field.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class database{
	
	short s;
	private int mScore;
	public int score1;
	private int mStar;
	static final String Score = "Score";
	public RecordStore  rsScore  = null;
	public RecordStore  rsdb = null;
	static final String Zuluxdb ="Toweroghanoi";
	 public database()
	 {
		Open_db(); 
		Open_Score();
	}
	 public void Open_db()
	    {
	        try
	        {
	        	rsdb = RecordStore.openRecordStore(Zuluxdb, true);
	        }
	        catch(Exception e)
	        {
	        }
	    }

	    public synchronized void INSERT_db(String data)
	    {
	       // The bytes use the platform default encoding, and READ_db parses them back with the
	       // same encoding.
	       byte b[] = data.getBytes();

	        try
	        {
	            rsdb.addRecord(b, 0, b.length);
	        }
	        catch (Exception e)
	        {
	        }
	    }

	    public int READ_db()
	    {
	        try
	        {
	            byte[] recData = new byte[5];
	            final int iNumRecords = rsdb.getNumRecords();

	            // This assumes record IDs run from 1 without gaps. An invalid ID throws, ends the
	            // loop, and the value read so far is returned.
	            for (int i = 1; i <= iNumRecords; i++)
	            {
	                // The buffer starts at 5 bytes and grows only when a record is larger.
	                if (rsdb.getRecordSize(i) > recData.length)
	                {
	                    recData = new byte[rsdb.getRecordSize(i)];
	                }

	                final int len = rsdb.getRecord(i, recData, 0);
	                final int highscore = Integer.parseInt(new String(recData, 0, len));
	                // Each record overwrites the last one, so records "12" then "40" return 40.
	                score1 = highscore;
	            }
	        }
	        catch (Exception e)
	        {
	        }
	        return score1;
	    }
	    
	    public void Open_Score() //RS for per-level scores
	    {
	        try
	        {
	            rsScore = RecordStore.openRecordStore(Score, true);
	        }
	        catch (Exception e)
	        {
	        }
	    }

	    public void writeScore()
	    {
	        final int[] score = new int[5];

	        for (short i = 0; i < score.length; ++i)
	        {
	            score[i] = 0;
	        }

	        // On an empty store this adds IDs 1 to 5, covering levels 0 to 4. A second call would
	        // append IDs 6 to 10.
	        write_Score(score);
	    }

	    public void write_Score(int[] scores)
	    {
	        try
	        {
	            byte[] record;
	            
	            ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
	            DataOutputStream strmDataType = new DataOutputStream(strmBytes);

	            for(int i=0; i<scores.length; i++)
	            {
	                strmDataType.writeInt(scores[i]);

	                strmDataType.flush();

	                record = strmBytes.toByteArray();

	                rsScore.addRecord(record, 0, record.length);

	                // The reset keeps each record at exactly the 4 bytes of one int.
	                strmBytes.reset();
	            }
	            strmBytes.close();
	            strmDataType.close();
	        }
	        catch(Exception e)
	        {
	        }
	    }

	    public int Read_Score(int level)
	    {
	        try
	        {
	            byte[] recData = new byte[50];

	            // The stream wraps recData, so readInt sees the bytes that getRecord fills in
	            // afterwards.
	            ByteArrayInputStream strmBytes = new ByteArrayInputStream(recData);

	            DataInputStream strmDataType = new DataInputStream(strmBytes);

	            rsScore.getRecord(level+1, recData, 0);

	            // Only the first 4 bytes are read, as a big-endian int.
	            mScore = strmDataType.readInt();

	            strmBytes.reset();

	            strmBytes.close();
	            strmDataType.close();
	        }
	        catch(Exception e)
	        {
	        }

	        return mScore;
	    }

	    public void Update_Score(int score, int level)
	    {
	        try
	        {
	            ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
	            DataOutputStream strmDataType = new DataOutputStream(strmBytes);

	            strmDataType.writeInt(score);

	            strmDataType.flush();

	            byte[] record = strmBytes.toByteArray();

	            // setRecord replaces an existing record only; a missing ID throws, and nothing is
	            // stored.
	            rsScore.setRecord(level+1, record, 0, record.length);

	            strmBytes.reset();

	            strmBytes.close();
	            strmDataType.close();
	        }
	        catch(Exception ex)
	        {
	        }
	    }
}
