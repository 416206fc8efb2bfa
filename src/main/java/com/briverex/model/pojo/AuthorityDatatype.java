/*
 * Unmapped serializable class with no fields of its own beyond the serialization version id.
 */
package com.briverex.model.pojo;

/**
 * 类功能描述：数据范围权限的表 T_Sy_Authority_Datatype用于建立不同类型数据权限与功能的关系，
 * 即某一目录的哪些数据可以进行增加、删除、修改、查询
 * 
 */
public class AuthorityDatatype extends BasePojo {
	private static final long serialVersionUID = -6818154958338879738L;

}
