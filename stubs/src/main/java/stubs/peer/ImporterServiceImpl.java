// Stand-in for the peer server (development and tests): the ImporterService
// operations that com.norrovia.peerServer.client.ImporterService calls, on the
// project's own data classes, with all state in memory. One peer owner, named
// by the system property stubs.peer.owner (default "norrovia").
package stubs.peer;

import com.bririra.catalog.CatalogException;
import com.bririra.identity.PUID;
import com.norrovia.peer.blob.BlobInfo;
import com.norrovia.peer.catalog.ItemInfo;
import com.norrovia.peer.clipboard.ClipboardInfo;
import com.norrovia.peer.media.MediaInfo;
import com.norrovia.peer.media.collection.CollectionListInfo;
import com.norrovia.peer.metadata.image.ImageMetaDataInfo;
import com.norrovia.peer.options.OptionsException;
import com.norrovia.peer.user.UserInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

public class ImporterServiceImpl
{
	private static final Long PEER_ID = new Long(1);

	private long nextLocalId = 1;
	private final UserInfo owner = new UserInfo();
	private final Map<PUID, ItemInfo> blobs = new LinkedHashMap<PUID, ItemInfo>();
	private final Map<PUID, ItemInfo> collections = new LinkedHashMap<PUID, ItemInfo>();
	private final Map<PUID, List<PUID>> listItems = new HashMap<PUID, List<PUID>>();
	private final Map<PUID, ItemInfo> media = new LinkedHashMap<PUID, ItemInfo>();
	private final Map<PUID, byte[]> mediaBytes = new HashMap<PUID, byte[]>();
	private final Map<PUID, String[]> mediaActions = new HashMap<PUID, String[]>();
	private final Map<PUID, ItemInfo> metaData = new LinkedHashMap<PUID, ItemInfo>();
	private final List<String> invitations = new ArrayList<String>();

	static String ownerName()
	{
		return System.getProperty("stubs.peer.owner", "norrovia");
	}

	public ImporterServiceImpl() throws Exception
	{
		owner.setPUID(createPUID());
		owner.setCreated(now());
		owner.setUsername(ownerName());
		owner.setClipBoardPUID(createPUID());
		listItems.put(owner.getClipBoardPUID(), new ArrayList<PUID>());
	}

	/** Any Basic credentials are accepted: signing in is the sign-in stand-in's part. */
	public void login()
	{
	}

	/** The peer counts as registered once it has its owner. */
	public boolean isPeerRegistered()
	{
		return owner.getUsername() != null;
	}

	public synchronized Map findUserByUsername(String username)
	{
		return username != null && username.equals(owner.getUsername()) ? toMap(owner) : new HashMap();
	}

	public synchronized Map findPeerOwner()
	{
		return toMap(owner);
	}

	public synchronized PUID createPUID() throws Exception
	{
		return PUID.valueOf(PEER_ID, new Long(nextLocalId++));
	}

	/** All of the owner's blobs, ordered by name; orderBy is the client's order-by postfix. */
	public synchronized Object[] findBlobByOwner(PUID ownerPUID, String orderBy)
	{
		return byOwner(blobs, ownerPUID);
	}

	public synchronized Map createBlobInfo(Map info) throws Exception
	{
		return toMap(create(blobs, new BlobInfo(info)));
	}

	public synchronized Map updateBlobInfo(Map info) throws Exception
	{
		return toMap(update(blobs, new BlobInfo(info)));
	}

	/** All of the owner's albums, ordered by name; name is the client's order-by postfix. */
	public synchronized Object[] findCollectionByOwner(PUID ownerPUID, String name)
	{
		return byOwner(collections, ownerPUID);
	}

	public synchronized Map createCollectionListInfo(Map info) throws Exception
	{
		ItemInfo list = create(collections, new CollectionListInfo(info));
		listItems.put(list.getPUID(), new ArrayList<PUID>());
		return toMap(list);
	}

	public synchronized Map findCollectionListByPUID(PUID listPUID) throws Exception
	{
		return toMap(find(collections, listPUID));
	}

	public synchronized Map updateCollectionListInfo(Map info) throws Exception
	{
		return toMap(update(collections, new CollectionListInfo(info)));
	}

	public synchronized long getNumberOfItemsInCollectionList(PUID listPUID) throws Exception
	{
		find(collections, listPUID);
		return listItems.get(listPUID).size();
	}

	/** Adds the item's PUID to the album and returns the album. */
	public synchronized Map addToCollectionList(PUID listPUID, Map item) throws Exception
	{
		ItemInfo list = find(collections, listPUID);
		listItems.get(listPUID).add((PUID) item.get("PUID"));
		return toMap(list);
	}

	/** Adds the item's PUID to the owner's clipboard and returns the clipboard. */
	public synchronized Map addToClipboardList(PUID clipboardPUID, Map item) throws Exception
	{
		List<PUID> clipboard = listItems.get(clipboardPUID);
		if (clipboard == null || !clipboardPUID.equals(owner.getClipBoardPUID()))
			throw new CatalogException("No clipboard " + clipboardPUID);
		clipboard.add((PUID) item.get("PUID"));
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("PUID", clipboardPUID);
		map.put("OwnerPUID", owner.getPUID());
		map.put("Created", owner.getCreated());
		return toMap(new ClipboardInfo(map));
	}

	public synchronized MediaInfo createMediaInfo(MediaInfo info) throws Exception
	{
		return (MediaInfo) create(media, info);
	}

	public synchronized MediaInfo findMediaByPUID(PUID mediaPUID) throws Exception
	{
		return (MediaInfo) find(media, mediaPUID);
	}

	/**
	 * Reads the image at the local path into the media item: its bytes, their count and the
	 * image's size, width and height swapped by each quarter turn in the action list.
	 */
	public synchronized MediaInfo importLocalImage(String[] actionList, MediaInfo mediaInfo, String localFileName)
		throws Exception
	{
		find(media, mediaInfo.getPUID());
		byte[] bytes = Files.readAllBytes(Paths.get(localFileName));
		mediaInfo.setTotalSizeInBytes(new Long(bytes.length));
		mediaInfo.setStoredSizeInBytes(new Long(bytes.length));
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
		if (image != null)
		{
			boolean turned = quarterTurns(actionList) % 2 != 0;
			mediaInfo.setImageWidth(new Integer(turned ? image.getHeight() : image.getWidth()));
			mediaInfo.setImageHeight(new Integer(turned ? image.getWidth() : image.getHeight()));
		}
		media.put(mediaInfo.getPUID(), mediaInfo);
		mediaBytes.put(mediaInfo.getPUID(), bytes);
		mediaActions.put(mediaInfo.getPUID(), actionList == null ? new String[0] : actionList);
		return mediaInfo;
	}

	public synchronized Map createImageMetaDataInfo(Map info) throws Exception
	{
		return toMap(create(metaData, new ImageMetaDataInfo(info)));
	}

	/** The server's option file of that name (stubs/src/main/resources/stubs/peer/options). */
	public Map systemOptions(String name) throws Exception
	{
		InputStream in = ImporterServiceImpl.class.getResourceAsStream("options/" + name);
		if (in == null)
			throw new OptionsException("No system options " + name);
		Properties options = new Properties();
		try
		{
			options.load(in);
		}
		finally
		{
			in.close();
		}
		return new HashMap<Object, Object>(options);
	}

	/** Keeps and prints the invitation; no mail is sent. */
	public synchronized void sendInvitation(String emailAddresses, String albumLink)
	{
		String invitation = emailAddresses + " <- " + albumLink;
		invitations.add(invitation);
		System.out.println("Invitation (not sent): " + invitation);
	}

	public synchronized String dump()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("owner ").append(toMap(owner)).append('\n');
		dump(sb, "blob", blobs);
		dump(sb, "album", collections);
		dump(sb, "media", media);
		dump(sb, "metadata", metaData);
		for (Map.Entry<PUID, List<PUID>> e : listItems.entrySet())
			sb.append("list ").append(e.getKey()).append(' ').append(e.getValue()).append('\n');
		for (Map.Entry<PUID, byte[]> e : mediaBytes.entrySet())
			sb.append("bytes ").append(e.getKey()).append(' ').append(e.getValue().length).append('\n');
		for (Map.Entry<PUID, String[]> e : mediaActions.entrySet())
			sb.append("actions ").append(e.getKey()).append(' ').append(Arrays.asList(e.getValue())).append('\n');
		for (String invitation : invitations)
			sb.append("invitation ").append(invitation).append('\n');
		return sb.toString();
	}

	private void dump(StringBuilder sb, String kind, Map<PUID, ItemInfo> items)
	{
		for (ItemInfo item : items.values())
		{
			Map map = toMap(item);
			for (Object o : map.entrySet())
			{
				Map.Entry e = (Map.Entry) o;
				if (e.getValue() instanceof Object[])
					e.setValue(Arrays.asList((Object[]) e.getValue()));
			}
			sb.append(kind).append(' ').append(map).append('\n');
		}
	}

	private ItemInfo create(Map<PUID, ItemInfo> items, ItemInfo info) throws Exception
	{
		info.setPUID(createPUID());
		if (info.getOwnerPUID() == null)
			info.setOwnerPUID(owner.getPUID());
		if (info.getCreated() == null)
			info.setCreated(now());
		items.put(info.getPUID(), info);
		return info;
	}

	private ItemInfo update(Map<PUID, ItemInfo> items, ItemInfo info) throws Exception
	{
		find(items, info.getPUID());
		items.put(info.getPUID(), info);
		return info;
	}

	private static ItemInfo find(Map<PUID, ItemInfo> items, PUID puid) throws CatalogException
	{
		ItemInfo info = puid == null ? null : items.get(puid);
		if (info == null)
			throw new CatalogException("No item " + puid);
		return info;
	}

	private static Object[] byOwner(Map<PUID, ItemInfo> items, PUID ownerPUID)
	{
		List<ItemInfo> found = new ArrayList<ItemInfo>();
		for (ItemInfo info : items.values())
			if (ownerPUID != null && ownerPUID.equals(info.getOwnerPUID()))
				found.add(info);
		Collections.sort(found, new Comparator<ItemInfo>()
		{
			public int compare(ItemInfo a, ItemInfo b)
			{
				return String.valueOf(a.propertyMap().get("Name")).compareTo(String.valueOf(b.propertyMap().get("Name")));
			}
		});
		Object[] maps = new Object[found.size()];
		for (int i = 0; i < maps.length; i++)
			maps[i] = toMap(found.get(i));
		return maps;
	}

	/** The item's properties, without null values. */
	private static Map toMap(ItemInfo info)
	{
		Map<Object, Object> map = new HashMap<Object, Object>();
		for (Iterator it = info.propertyMap().entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry) it.next();
			if (e.getKey() != null && e.getValue() != null)
				map.put(e.getKey(), e.getValue());
		}
		return map;
	}

	/** Sum of the -rotate degrees in the action list, in quarter turns. */
	private static int quarterTurns(String[] actionList)
	{
		int turns = 0;
		for (int i = 0; actionList != null && i < actionList.length; i++)
		{
			StringTokenizer st = new StringTokenizer(actionList[i] == null ? "" : actionList[i]);
			while (st.hasMoreTokens())
				if (st.nextToken().equals("-rotate") && st.hasMoreTokens())
					turns += Integer.parseInt(st.nextToken()) / 90;
		}
		return turns;
	}

	private static Timestamp now()
	{
		return new Timestamp(System.currentTimeMillis());
	}
}
