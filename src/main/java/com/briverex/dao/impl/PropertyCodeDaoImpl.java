/*
 * Reads and writes PropertyCode rows by building HQL strings and running them through the
 * inherited findByHql, find, excuteHql, save, update and get. Rows form a tree within each type
 * through parentCode, with levelCode, sequence and treeState kept alongside it. A row is visible
 * either because its share flag is '1' or, with share '0', because its unitCode is among the
 * caller's units. Queries that take a variable list of codes use splitCodes and placeholders, and
 * each positional index is taken from the current size of the params list. Parameters must
 * therefore be added in exactly the order their placeholders are appended.
 */
package com.briverex.dao.impl;

import com.briverex.dao.PropertyCodeDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.PropertyCode;
import com.briverex.model.vo.PropertyCodeVO;
import com.briverex.model.vo.PropertyTypeVO;
import com.briverex.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

public class PropertyCodeDaoImpl extends BaseDaoImpl<PropertyCode> implements
		PropertyCodeDao {

	/**
	 * Returns null when typeCode or unitCode is blank, and null when findByHql returns null.
	 * Otherwise it returns active ('N') rows of the type joined to OrgInfo for the org name. A row
	 * passes if it is shared, or if it is unshared and belongs to one of the units. Placeholders
	 * follow the params order. For unitCode "U1,U2" and pCode "P", typeCode and status take ?0 and
	 * ?1, the units take ?2 and ?3, and the parent takes ?4.
	 */
	@Override
	public List<PropertyCodeVO> findPropertyCodeByType(String pCode,
			String typeCode, String unitCode) {
		List<PropertyCodeVO> list = null;
		if (typeCode != null && !"".equals(typeCode.trim()) && unitCode != null
				&& !"".equals(unitCode.trim())) {
			StringBuffer sb = new StringBuffer();
			sb
					.append(
							"select new com.briverex.model.vo.PropertyCodeVO(p.id, p.code,")
					.append(
							"p.name, p.expression,p.levelCode, p.share, p.status,p.sequence, p.treeState,")
					.append(
							"o.orgName, p.unitCode,p.relative,p.typeCode,p.parentCode,p.customCode ) from PropertyCode p, OrgInfo o ")
					.append(" where p.unitCode = o.orgCode ").append(
							" and p.typeCode =?0 ").append(
							" and p.status =?1 ");
			List<Object> params = new ArrayList<Object>();
			params.add(typeCode);
			params.add("N");
			if (unitCode != null && !"".equals(unitCode)) {
				// The unit placeholders start at params.size(), which is 2 here, so they continue
				// after typeCode and status.
				List<String> units = splitCodes(unitCode);
				sb.append(" and (p.share = '1' ").append(
						new StringBuilder(
								" or (p.share = '0' and p.unitCode in ")
								.append("(").append(placeholders(params.size(), units.size()))
								.append(")))").append(" ").toString());
				params.addAll(units);
			} else {
				sb.append(" and p.share = '1'");
			}
			if (pCode != null && !"".equals(pCode)) {
				// The index is read before the add, so it names the slot that pCode is about to
				// fill.
				sb.append(" and p.parentCode = ?").append(params.size()).append(" ");
				params.add(pCode);
			} else {
				// A blank pCode selects top-level rows, meaning those with a null parentCode.
				sb.append(" and p.parentCode is null ");
			}

			sb.append(" order by p.parentCode,p.sequence asc, p.code asc ");
			List<Object> temp = findByHql(sb.toString(), params.toArray());
			if (temp != null) {
				list = new ArrayList<PropertyCodeVO>();
				for (Object obj : temp) {
					PropertyCodeVO code = (PropertyCodeVO) obj;
					// Turns the raw share flag into a display label: "1" gives "是" and any other
					// value gives "否".
					code
							.setIsShareStr(code.getIsShare().equals("1") ? "是"
									: "否");
					list.add(code);
				}
			}
		}
		return list;
	}

	/**
	 * Unlike the overload above, this one has no status or share filter. It matches the type and
	 * unit through the left-joined associations and returns only those units' own rows, ordered by
	 * sequence. It returns null when either argument is blank.
	 */
	@Override
	public List<PropertyCodeVO> findPropertyCodeByType(String typeCode,
			String unitCode) {
		List<PropertyCodeVO> list = null;
		if (typeCode != null && !"".equals(typeCode.trim()) && unitCode != null
				&& !"".equals(unitCode.trim())) {
			String[] p = { typeCode, unitCode };
			StringBuffer sb = new StringBuffer();
			sb
					.append(
							"select new com.briverex.model.vo.PropertyCodeVO(p.id, p.code, p.name,")
					.append(" p.expression,").append(
							" p.levelCode, p.share, p.status, u.orgName)").append(
							" from PropertyCode p left join p.type t left join p.unit u ").append(
							" where t.code = ?0 and u.orgCode = ?1 order by p.sequence");
			List<Object> temp = findByHql(sb.toString(), p);
			if (temp != null) {
				list = new ArrayList<PropertyCodeVO>();
				for (Object obj : temp) {
					PropertyCodeVO code = (PropertyCodeVO) obj;
					list.add(code);
				}
			}
		}
		return list;
	}

	/**
	 * With no levelCode this returns the ROOT rows of the type and unit. With a levelCode it
	 * returns the rows whose parentCode equals it. The last constructor argument is 1 when the
	 * row's code appears as some row's parentCode in the same type and unit, so the tree can
	 * mark nodes that have children.
	 */
	@Override
	public List<PropertyCodeVO> findPropertyCodeTree(String levelCode,
			String unitCode, String typeCode) {
		List<PropertyCodeVO> list = null;
		Object[] p = null;
		StringBuffer sb = new StringBuffer();
		// The two branches exclude each other, because levelCode is blank in one and not blank in
		// the other. In both, ?0 and ?1 feed the has-children subquery and the later indexes feed
		// the outer filter. That is why typeCode and unitCode appear twice in the parameter
		// arrays.
		if (StringUtils.isNotBlank(typeCode) && StringUtils.isBlank(levelCode)) {
			sb
					.append(
							"select new com.briverex.model.vo.PropertyCodeVO(p.id, p.code, p.name,")
					.append(" p.expression,").append(
							" p.levelCode, p.share, p.status, u.orgName,t.code,case when p.code in (select p2.parentCode from PropertyCode p2 left join p2.type t2 left join p2.unit u2 where t2.code = ?0 and u2.orgCode = ?1) then 1 else 0 end)")
					.append(
							" from PropertyCode p left join p.type t left join p.unit u ").append(
							" where t.code = ?2 and u.orgCode = ?3 and p.parentCode ='ROOT' order by p.sequence");
			p = new Object[] { typeCode, unitCode, typeCode, unitCode };
		}
		if (StringUtils.isNotBlank(levelCode) && StringUtils.isNotBlank(typeCode)) {
			sb
					.append(
							"select new com.briverex.model.vo.PropertyCodeVO(p.id, p.code, p.name, p.expression,")
					.append(" p.levelCode, p.share, p.status, u.orgName,t.code,case when p.code in (select p2.parentCode from PropertyCode p2 left join p2.type t2 left join p2.unit u2 where t2.code = ?0 and u2.orgCode = ?1 ) then 1 else 0 end)")
					.append(" from PropertyCode p left join p.type t left join p.unit u ")
					.append(" where  t.code = ?2 and p.parentCode = ?3 and u.orgCode = ?4 order by p.sequence");
			// The array order is subquery type, subquery unit, outer type, parent levelCode, outer
			// unit, matching ?0 to ?4.
			p = new Object[] { typeCode, unitCode, typeCode, levelCode, unitCode };
		}

		List<Object> temp = findByHql(sb.toString(), p);
		if (temp != null) {
			list = new ArrayList<PropertyCodeVO>();
			for (Object obj : temp) {
				PropertyCodeVO code = (PropertyCodeVO) obj;
				list.add(code);
			}
		}
		return list;
	}

	/**
	 * Applies the modifier, modify date and status from vo to every row whose code is in the
	 * array, saving each one with update. When the new status is "D", it looks at the parent of
	 * the first loaded row only. If that parent has no child left whose status is not 'D', the
	 * parent's treeState is set to "open".
	 */
	@Override
	public void modifyStates(String[] code, PropertyCodeVO vo) {

		// The map keys are the index strings "0", "1", … so they line up with the ?0, ?1, … built
		// by placeholders(0, code.length). For codes {"A","B"} the map is {"0":"A","1":"B"} and
		// the clause is "in (?0,?1)".
		Map<String, String> codeMap = new HashMap<String, String>();
		for (int i = 0; i < code.length; i++) {
			codeMap.put(String.valueOf(i), code[i]);

		}
		String hql = new StringBuilder(
				"select p from PropertyCode p where p.code in (").append(
				placeholders(0, code.length)).append(")").toString();
		List<PropertyCode> list = (List<PropertyCode>) find(hql, codeMap);
		PropertyCode po = null;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				po = list.get(i);
				po.setModifier(vo.getModifier());
				po.setModifyDate(vo.getModifierDate());
				po.setStatus(vo.getStatus());
				update(po);
			}
		}

		if (vo.getStatus().equals("D") && list != null && list.size() > 0) {
			Map<String, String> parentMap = new HashMap<String, String>();
			// The parentMap entry at key "0" serves both the sibling query and the parent lookup
			// below, because each binds a single ?0.
			parentMap.put("0", list.get(0).getParentCode());
			String str = new StringBuilder(
					"select p from PropertyCode p where p.parentCode = ?0")
					.append(" and p.status != '")
					.append("D").append("'")
					.toString();
			List<PropertyCode> listCode = (List<PropertyCode>) find(str, parentMap);
			// An empty or null result means every remaining child is deleted, so the parent is
			// treated as a leaf.
			if (listCode == null || listCode.size() <= 0) {

				PropertyCode propertyCode = new PropertyCode();
				str = "from PropertyCode p  where p.code = ?0";
				List<PropertyCode> plist = (List<PropertyCode>) find(str, parentMap);
				if (plist != null && plist.size() > 0) {
					propertyCode = plist.get(0);
					propertyCode.setTreeState("open");
					update(propertyCode);
				}
			}
		}

	}

	/**
	 * Returns only status and expression for each matching code. The code array is passed straight
	 * in as the parameters, so element i binds to ?i. The result is null when findByHql returns
	 * null.
	 */
	@Override
	public List<PropertyCodeVO> findPropertyStatus(String[] code) {
		List<PropertyCodeVO> status = null;
		String hql = new StringBuilder(
				"select new com.briverex.model.vo.PropertyCodeVO(p.status,p.expression) ").append(
				" from PropertyCode p where p.code in (").append(
				placeholders(0, code.length)).append(")").toString();
		List<Object> temp = findByHql(hql, code);
		if (temp != null) {
			status = new ArrayList<PropertyCodeVO>();
			for (Object object : temp) {
				PropertyCodeVO proCode = (PropertyCodeVO) object;
				status.add(proCode);
			}
		}
		return status;
	}

	/**
	 * Derives a levelCode for a new child of pCode. If pCode already has children in the type, it
	 * returns their largest levelCode, compared as strings. Otherwise it appends "0000" to pCode's
	 * own levelCode, or returns "0000" if pCode has none. For example, a parent with level "0001"
	 * and no children yields "00010000".
	 */
	@Override
	public String queryMaxLevelByPCode(String pCode, String typeCode) {
		String level = "";
		StringBuffer sb = new StringBuffer();
		sb.append("select max(p.levelCode) as levelCode from PropertyCode p")
				.append(" where p.parentCode = ?0 and p.typeCode = ?1");

		List<Object> maxLeve = findByHql(sb.toString(), new Object[] { pCode,
				typeCode });

		if (maxLeve != null && maxLeve.size() > 0 && maxLeve.get(0) != null) {
			level = (String) maxLeve.get(0);
		} else {

			StringBuffer sb1 = new StringBuffer();
			sb1
					.append("select max(p.levelCode) from PropertyCode p")
					.append(" where p.code = ?0 and p.typeCode = ?1");
			List<Object> levleCode = findByHql(sb1.toString(), new Object[] {
					pCode, typeCode });
			if (levleCode != null && levleCode.size() > 0
					&& levleCode.get(0) != null) {
				level = (String) levleCode.get(0);
				if (level != null) {
					level = new StringBuilder(String.valueOf(level)).append(
							"0000").toString();
				} else {
					level = "0000";
				}
			} else {
				level = "0000";
			}
		}
		return level;
	}

	@Override
	public PropertyTypeVO findPropertyTypeByCode(String code) {
		// The subquery resolves the type through the code's typeCode, so a code without a row, or
		// with no matching type, leaves the result empty.
		String hql = "select t from PropertyType t where t.code =  (select p.typeCode from PropertyCode p where p.code = ?0)";
		List<Object> list = findByHql(hql, new Object[] { code });
		// The method never returns null. When nothing is found, the caller gets an empty
		// PropertyTypeVO.
		PropertyTypeVO vo = new PropertyTypeVO();
		if (list != null && list.size() > 0) {
			BeanUtils.copyProperties(list.get(0), vo);
		}

		return vo;
	}

	/**
	 * Returns the greatest code as a string comparison, or "0000000000" when the table has no rows
	 * and max returns null.
	 */
	@Override
	public String queryMaxCode() {
		StringBuffer sb = new StringBuffer();
		String code = "";
		sb.append("select max(p.code) as code from PropertyCode p");
		List<Object> maxNo = findByHql(sb.toString());
		if (maxNo != null && maxNo.size() > 0 && maxNo.get(0) != null) {
			code = (String) maxNo.get(0);
		} else {
			code = "0000000000";
		}
		return code;
	}

	/**
	 * Copies the VO onto a new entity before saving. Note the renamed fields: isShare goes to
	 * share and createdDate goes to createDate. No id is set here.
	 */
	@Override
	public void addPropertyCode(PropertyCodeVO vo) {

		PropertyCode propertyCode = new PropertyCode();
		propertyCode.setCreator(vo.getCreator());
		propertyCode.setTypeCode(vo.getTypeCode());
		propertyCode.setCode(vo.getCode());
		propertyCode.setParentCode(vo.getParentCode());
		propertyCode.setExpression(vo.getExpression());
		propertyCode.setLevelCode(vo.getLevelCode());
		propertyCode.setSequence(vo.getSequence());
		propertyCode.setCreateDate(vo.getCreatedDate());
		propertyCode.setStatus(vo.getStatus());
		propertyCode.setTreeState(vo.getTreeState());
		propertyCode.setUnitCode(vo.getUnitCode());
		propertyCode.setRelative(vo.getRelative());
		propertyCode.setShare(vo.getIsShare());
		propertyCode.setName(vo.getName());
		propertyCode.setCustomCode(vo.getCustomCode());
		save(propertyCode);
	}

	/**
	 * Loads the existing row by the VO's numeric id and overwrites only the editable fields. Code,
	 * typeCode, parentCode, levelCode, status and treeState keep their stored values.
	 */
	@Override
	public void modifyPropertyCode(PropertyCodeVO vo) {
		PropertyCode propertyCode = new PropertyCode();
		propertyCode = get(PropertyCode.class, Long.valueOf(vo
				.getId()));
		propertyCode.setExpression(vo.getExpression());
		propertyCode.setSequence(vo.getSequence());
		propertyCode.setUnitCode(vo.getUnitCode());
		propertyCode.setRelative(vo.getRelative());
		propertyCode.setModifier(vo.getModifier());
		propertyCode.setModifyDate(vo.getModifierDate());
		propertyCode.setShare(vo.getIsShare());
		propertyCode.setName(vo.getName());
		propertyCode.setCustomCode(vo.getCustomCode());
		update(propertyCode);

	}

	@Override
	public void modifyPropertyTreeStateToClosed(String code) {
		PropertyCode propertyCode = new PropertyCode();
		String hql = "from PropertyCode p  where p.code = ?0";
		List<Object> list = findByHql(hql, new Object[] { code });
		if (list != null && list.size() > 0) {
			propertyCode = (PropertyCode) list.get(0);
			// Only a treeState of exactly "open", after trimming, is switched. Any other value, or
			// null, leaves the row untouched.
			if (propertyCode.getTreeState() != null
					&& propertyCode.getTreeState().trim().equals("open")) {
				propertyCode.setTreeState("closed");
				save(propertyCode);
			}
		}

	}

	@Override
	public void modiftyPropertySeqNo(String code, int seqNo) {
	}

	@Override
	public List<String> findUnit() {
		List<String> unitList = new ArrayList<String>();
		String orgCode = UserUtil.getCurrentUser().getDeptCode();
		findUnitByOrgCode(orgCode);
		unitList.add(orgCode);
		return unitList;
	}

	@Override
	public List<String> findPropertyCodeByType(int typeId) {
		return null;
	}

	/**
	 * Maps code to expression for every row of the type. Because it is a TreeMap, iteration
	 * follows code order, not the sequence order of the query. A repeated code keeps the
	 * expression of the last row read. A blank typeCode gives an empty map.
	 */
	@Override
	public TreeMap<String, String> findPropertyCodeByType(String typeCode) {
		TreeMap<String, String> codeMap = new TreeMap<String, String>();
		if (typeCode != null && !"".equals(typeCode.trim())) {
			String[] p = { typeCode };
			StringBuffer sb = new StringBuffer();
			sb
					.append(
							"select new com.briverex.model.vo.PropertyCodeVO(p.code, p.expression)")
					.append(" from PropertyCode p ").append(
							" where p.typeCode = ?0 order by p.sequence");
			List<Object> temp = findByHql(sb.toString(), p);
			if (temp != null) {
				for (Object obj : temp) {
					PropertyCodeVO code = (PropertyCodeVO) obj;
					codeMap.put(code.getCode(), code.getExpression());
				}

			}
		}
		return codeMap;
	}

	/**
	 * Returns active rows of the type that are shared, or unshared and owned by one of the units.
	 * Each unit is bound as its String.valueOf form, and its placeholders start at ?2, so units
	 * [A,B] produce "in (?2,?3)". With no units, only shared rows qualify. The list is empty, not
	 * null, when nothing matches.
	 */
	@Override
	public List<PropertyCodeVO> findPropertyCodeByAuthorization(
			String typeCode, List<Object> units) {
		List<PropertyCodeVO> list = new ArrayList<PropertyCodeVO>();
		StringBuffer sharesb = new StringBuffer();
		StringBuffer unitStr = new StringBuffer();
		sharesb
				.append(
						"select new com.briverex.model.vo.PropertyCodeVO(p.id, p.code,")
				.append(" p.customCode,p.name,p.expression)").append(
						" from PropertyCode p ")
				.append(" where p.typeCode = ?0 ").append(
						"   and p.status = ?1 ");
		List<Object> params = new ArrayList<Object>();
		params.add(typeCode);
		params.add("N");
		if (units != null && units.size() > 0) {
			for (int i = 0; i < units.size(); i++) {
				if (i == 0) {
					unitStr.append("?").append(params.size());
				} else {
					unitStr.append(",?").append(params.size());
				}
				params.add(String.valueOf(units.get(i)));
			}
			sharesb.append(" and (p.share = '1'").append(
					new StringBuilder("  or (p.share = '0' and p.unitCode in (")
							.append(unitStr.toString()).append(")))").append(
							" ").toString());
		} else {
			sharesb.append(" and p.share = '1'");
		}
		sharesb.append(" order by p.parentCode,p.sequence");
		List<Object> temp = findByHql(sharesb.toString(), params.toArray());
		if (temp != null) {
			list = new ArrayList<PropertyCodeVO>();
			for (Object obj : temp) {
				PropertyCodeVO codeVo = (PropertyCodeVO) obj;
				list.add(codeVo);
			}
		}

		return list;
	}

	/**
	 * Returns active rows whose relative equals code, filtered by the same share and unit rule as
	 * findPropertyCodeByAuthorization.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PropertyCodeVO> findRelativeCode(String code, String typeCode,
			List<Object> units) {
		StringBuffer sharesb = new StringBuffer();
		StringBuffer unitStr = new StringBuffer();
		List<PropertyCodeVO> list = new ArrayList<PropertyCodeVO>();
		sharesb
				.append(
						"select new com.briverex.model.vo.PropertyCodeVO(p.id, p.code,")
				.append(" p.customCode,p.name,p.expression,p.treeState)")
				.append(" from PropertyCode p ").append(
						" where p.relative = ?0 ").append(
						"   and p.status = ?1 ");
		List<Object> params = new ArrayList<Object>();
		params.add(code);
		params.add("N");
		if (typeCode != null && !"".equals(typeCode)) {
			// When typeCode takes ?2, the unit placeholders shift up by one because they use
			// params.size(). Units [A,B] then become "?3,?4" instead of "?2,?3".
			sharesb.append(" and p.typeCode = ?2");
			params.add(typeCode);
		}
		if (units != null && units.size() > 0) {
			for (int i = 0; i < units.size(); i++) {
				if (i == 0) {
					unitStr.append("?").append(params.size());
				} else {
					unitStr.append(",?").append(params.size());
				}
				params.add(String.valueOf(units.get(i)));
			}
			sharesb.append(" and (p.share = '1'").append(
					new StringBuilder("  or (p.share = '0' and p.unitCode in (")
							.append(unitStr.toString()).append(")))").append(
							" ").toString());
		} else {
			sharesb.append(" and p.share = '1'");
		}
		sharesb.append(" order by p.parentCode,p.sequence");
		List<Object> temp = findByHql(sharesb.toString(), params.toArray());
		if (temp != null) {
			list = new ArrayList<PropertyCodeVO>();
			for (Object obj : temp) {
				PropertyCodeVO codeVo = (PropertyCodeVO) obj;
				list.add(codeVo);
			}
		}
		return list;
	}

	/**
	 * Lists rows that are not deleted ('D') and belong to the given units, whatever their share
	 * flag. The rows can optionally be narrowed by one or more comma-separated type codes and by
	 * share. The unit list is parsed by splitCodes and bound from ?0. For unitCode "('U1','U2')",
	 * typeCode "T1,T2" and share "1", the indexes are ?0 and ?1 for units, ?2 and ?3 for types,
	 * and ?4 for share. A blank unitCode returns an empty list.
	 */
	@Override
	public List<PropertyCodeVO> queryPropertyCodeByType(String typeCode,
			String unitCode, String share) {
		List<PropertyCodeVO> list = new ArrayList<PropertyCodeVO>();

		if (unitCode != null && !"".equals(unitCode.trim())) {

			StringBuffer sb = new StringBuffer();
			sb
					.append(
							"select new com.briverex.model.vo.PropertyCodeVO(p.id, p.code,")
					.append(
							"p.name, p.expression,p.levelCode, p.share, p.status,p.sequence, p.treeState,")
					.append(
							"o.orgName, p.unitCode,p.relative,p.typeCode,p.parentCode,p.customCode ) from PropertyCode p, OrgInfo o ")
					.append(" where p.status != 'D' ");
			List<Object> params = new ArrayList<Object>();
			List<String> units = splitCodes(unitCode);
			sb.append(" and p.unitCode in (").append(placeholders(params.size(), units.size())).append(")");
			params.addAll(units);
			
			if(typeCode != null && !"".equals(typeCode.trim())){
				if(typeCode.contains(",")){
					String[] typeCodes = typeCode.split(",");
					sb.append(" and p.typeCode in (").append(placeholders(params.size(), typeCodes.length)).append(")");
					for(int i=0;i<typeCodes.length;i++){
						params.add(typeCodes[i]);
					}
				}else{
					sb.append(" and p.typeCode = ?").append(params.size());
					params.add(typeCode);
				}
			}
			

			if (share != null && !"".equals(share.trim())) {
				sb.append(" and p.share = ?").append(params.size()).append(" ");
				params.add(share);
			}
			// The OrgInfo join condition is added last, so it supplies orgName for each row
			// without taking a parameter.
			sb.append(" and o.orgCode = p.unitCode order by p.sequence asc, p.code asc ");
			System.out.println(sb);
			List<Object> temp = findByHql(sb.toString(), params.toArray());
			if (temp != null) {
				list = new ArrayList<PropertyCodeVO>();
				for (Object obj : temp) {
					PropertyCodeVO code = (PropertyCodeVO) obj;
					code
							.setIsShareStr(code.getIsShare().equals("1") ? "是"
									: "否");
					list.add(code);
				}
			}
		}
		return list;
	}

	/**
	 * Counts other rows of the type that carry the same customCode. Excluding the row's own id
	 * lets an edit keep its existing customCode. It returns 0 for a blank customCode or typeCode
	 * and when any exception occurs.
	 */
	@Override
	public int countByCustomCodeAndTypeCode(String customCode, long id,
			String typeCode) {
		int result = 0;
		try {
			if (customCode != null && !"".equals(customCode.trim())
					&& typeCode != null && !"".equals(typeCode.trim())) {
				StringBuffer sb = new StringBuffer();
				sb
						.append("select count(*) from PropertyCode p")
						.append(
								" where p.customCode=?0 and p.typeCode=?1 and p.id!=?2");
				Object[] values = { customCode, typeCode, id };
				List<Object> temp = findByHql(sb.toString(), values);
				if (temp != null) {
					result = Integer.parseInt(String.valueOf(temp.get(0)));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the highest sequence under parentCode within the type. When the max comes back null,
	 * for example when there are no children, calling toString throws. The exception is caught and
	 * 0 is returned.
	 */
	@Override
	public int getMaxSequence(String typeCode, String parentCode) {
		int result = 0;
		try {
			StringBuffer sb = new StringBuffer();
			sb
					.append(
							"select max(p.sequence) from PropertyCode p where p.typeCode=?0 and p.parentCode=?1");
			Object[] values = { typeCode, parentCode };
			List<Object> temp = findByHql(sb.toString(), values);
			if (temp != null) {
				result = Integer.parseInt(temp.get(0).toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Uses named parameters (:type, :pcode, :unit0, :unit1, …) rather than the positional ones
	 * used elsewhere. It returns null for a blank type. A blank pCode applies no parent filter at
	 * all. When units are given, a row qualifies if it is shared or owned by one of the units,
	 * without checking that share is '0'.
	 */
	@Override
	public List<PropertyCodeVO> findPropertyTreeByType(String type, String pCode, String unit) throws UnCheckedException {
		if (type == null || type.trim().equals(""))
			return null;
		Map<String, String> map = new HashMap<String, String>();
		String hql = "select new com.briverex.model.vo.PropertyCodeVO(p.id, p.code, p.customCode, p.name," +
				"\tp.expression, p.levelCode, p.share, p.status," +
				"\tp.unitCode, p.typeCode, p.sequence, p.relative," +
				"\tp.parentCode, p.treeState) from PropertyCode p where p.typeCode = :type and p.status = 'N' ";
		map.put("type", type);
		if (pCode != null && !pCode.trim().equals("")) {
			hql += " and p.parentCode = :pcode ";
			map.put("pcode", pCode);
		}
		if (unit != null && !unit.trim().equals("")) {
			List<String> units = splitCodes(unit);
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < units.size(); i++) {
				if (i > 0) {
					names.append(",");
				}
				names.append(":unit").append(i);
				map.put("unit" + i, units.get(i));
			}
			hql += " and (p.share = '1' or p.unitCode in (" + names +") )";
		}
		else{
			hql += " and p.share = '1' ";
		}
		hql	+= " order by p.sequence asc, p.code asc ";
		return (List<PropertyCodeVO>) this.find(hql, map);
	}

	/**
	 * Returns the first customCode found for code, or null when there is no row.
	 */
	@Override
	public String getCustomCodeByCode(String code) {
		StringBuffer sb = new StringBuffer();
		sb.append("select customCode from PropertyCode p where p.code=?0");
		Object[] values = { code };
		List<Object> temp = findByHql(sb.toString(), values);
		if (temp != null && temp.size() > 0) {
			return (String) temp.get(0);
		}
		return null;
	}

	/**
	 * Unlike getCustomCodeByCode, a missing code gives the empty string rather than null.
	 */
	@Override
	public String findNameByCode(String code) {
		String name = "";
		StringBuffer sb = new StringBuffer();
		sb.append("select name from PropertyCode p where p.code=?0");
		Object[] values = { code };
		List<Object> temp = findByHql(sb.toString(), values);
		if (temp != null && temp.size() > 0) {
			name = (String) temp.get(0);
		}
		return name;
	}

	@Override
	public String findNameByCustomCode(String customCode) {
		String name = "";
		StringBuffer sb = new StringBuffer();
		sb.append("select name from PropertyCode p where p.customCode=?0");
		Object[] values = { customCode };
		List<Object> temp = findByHql(sb.toString(), values);
		if (temp != null && temp.size() > 0) {
			name = (String) temp.get(0);
		}
		return name;
	}

	/**
	 * Finds the ROOT-level row of the type whose levelCode is a prefix of the given code's
	 * levelCode, and returns its relative. For example, a code with level "00010002" matches the
	 * root row whose level is "0001", because "00010002" is like "0001%". It returns null when no
	 * root matches.
	 */
	@Override
	public String getRelativeCodeOfCode(String code, String typeCode) {
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select p.relative from PropertyCode p")
				.append(
						" where (select pc.levelCode from PropertyCode pc where pc.code = ?0)")
				.append(" like p.levelCode||'%' and p.parentCode = ?1 and p.typeCode = ?2");
		Map<String, String> map = new HashMap<String, String>();
		map.put("0", code);
		map.put("1", "ROOT");
		map.put("2", typeCode);
		List<String> relative = (List<String>) this.find(sb.toString(), map);
		return (relative == null || relative.isEmpty()) ? null : relative.get(0);
	}

	/**
	 * Returns the rows owned by exactly this org within the type, regardless of status or share
	 * flag, ordered by sequence.
	 */
	@Override
	public List<PropertyCodeVO> findByTypeOrg(String typeCode, String orgCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("select  new com.briverex.model.vo.PropertyCodeVO(p.id, p.code, p.customCode, " +
				"p.name,p.expression)  from PropertyCode p")
				.append(" where p.typeCode = ?0 and p.unitCode = ?1")
				.append(" order by p.sequence asc");
		Map<String, String> map = new HashMap<String, String>();
		map.put("0", typeCode);
		map.put("1", orgCode);
		List<PropertyCodeVO> exp = new ArrayList<PropertyCodeVO>();
		exp = (List<PropertyCodeVO>) this.find(sb.toString(), map);
		return exp;
	}

	/**
	 * Bulk-updates name, modifier and modifyDate on every row with this code and type. It returns
	 * 0 without querying when property is null or when name, code or typeCode is empty. Otherwise
	 * it returns what excuteHql returns.
	 */
	@Override
	public int updatePropertyValueByCode(PropertyCode property) {
		int ret = 0;
		if (property == null)
			return ret;
		String name = property.getName();
		String code = property.getCode();
		String typeCode = property.getTypeCode();
		if (name == null || StringUtils.isEmpty(name)
				|| code == null || StringUtils.isEmpty(code)
				|| typeCode == null || StringUtils.isEmpty(typeCode))
			return ret;
		
		Map<String, Object> map = new HashMap<String, Object>();
		String hql = "update PropertyCode p set p.name = ?0," +
				" p.modifier = ?1, p.modifyDate = ?2" +
				" where p.code = ?3 and p.typeCode = ?4";
		map.put("0", name);
		map.put("1", property.getModifier());
		map.put("2", property.getModifyDate());
		map.put("3", code);
		map.put("4", typeCode);
		ret = this.excuteHql(hql, map);
		return ret;
	}

	/**
	 * Same shape as updatePropertyValueByCode, but it writes status instead of name. The same
	 * guards apply: nothing is sent when status, code or typeCode is empty.
	 */
	@Override
	public int updatePropertyStatusByCode(PropertyCode property) {
		int ret = 0;
		if (property == null)
			return ret;
		String status = property.getStatus();
		String code = property.getCode();
		String typeCode = property.getTypeCode();
		if (status == null || StringUtils.isEmpty(status)
				|| code == null || StringUtils.isEmpty(code)
				|| typeCode == null || StringUtils.isEmpty(typeCode))
			return ret;
		
		Map<String, Object> map = new HashMap<String, Object>();
		String hql = "update PropertyCode p set p.status = ?0," +
				" p.modifier = ?1, p.modifyDate = ?2" +
				" where p.code = ?3 and p.typeCode = ?4";
		map.put("0", status);
		map.put("1", property.getModifier());
		map.put("2", property.getModifyDate());
		map.put("3", code);
		map.put("4", typeCode);
		ret = this.excuteHql(hql, map);
		return ret;
	}

	/**
	 * Builds a comma-separated list of positional placeholders numbered from start. For example,
	 * placeholders(2, 3) gives "?2,?3,?4" and a count of 0 gives "". The start value must equal
	 * the number of parameters already added, or the indexes will not line up.
	 */
	private static String placeholders(int start, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?").append(start + i);
		}
		return sb.toString();
	}

	/**
	 * Accepts forms such as "A,B", "'A','B'" or "('A', 'B')" and returns the bare values, for
	 * example [A, B]. Outer parentheses are removed once, and each item is trimmed and stripped of
	 * one pair of surrounding single quotes. Values are kept as given, including duplicates.
	 */
	private static List<String> splitCodes(String codes) {
		List<String> values = new ArrayList<String>();
		String s = codes.trim();
		if (s.startsWith("(") && s.endsWith(")")) {
			s = s.substring(1, s.length() - 1);
		}
		for (String part : s.split(",")) {
			String v = part.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			values.add(v);
		}
		return values;
	}
}
